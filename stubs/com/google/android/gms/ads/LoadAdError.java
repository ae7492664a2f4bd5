/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): just the members
 * that InterstitialAdNew calls. See the README.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
