/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): just the members
 * that InterstitialAdNew calls. See the README.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
