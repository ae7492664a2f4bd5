/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): just the members
 * that InterstitialAdNew calls. See the README.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
