package com.elvevia.mexikxtudio.activity;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds at most one loaded interstitial for the given activity and ad unit id, and starts a new
 * load after each show attempt.
 */
public class InterstitialAdNew{

        private static String TAG = "LOG";

        private InterstitialAd interstitialAd;
        String admobInters;
        private Activity activity;

        public InterstitialAdNew(Activity activity, String admobInters)
        {
            this.activity = activity;
            this.admobInters = admobInters;
        }

        /**
         * A successful load replaces the stored ad. A failed load clears it, so showInterstitial
         * starts another load instead of showing.
         */
        public void loadAd()
        {
            Utilities.log("FinalAd: "+admobInters);
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(activity,admobInters, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {

                            interstitialAd = ad;
                            Log.i(TAG, "onAdLoaded");
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                // Loads the next ad as soon as this one closes, so a later
                                // showInterstitial has one ready.
                                @Override
                                public void onAdDismissedFullScreenContent() {

                                    // Called when fullscreen content is dismissed.
                                    loadAd();
                                    Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // A failed show also triggers a fresh load.
                                    loadAd();
                                    // Called when fullscreen content failed to show.

                                    Log.d("TAG", "The ad failed to show.");
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.

                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            Log.i(TAG, loadAdError.getMessage());
                            interstitialAd = null;
                        }
                    });
        }

        /**
         * Displays nothing when no ad is loaded yet and only starts a load. The first call on a
         * new instance therefore shows no ad unless loadAd already ran and finished. An ad shows
         * once, so a shown ad is let go.
         */
        public void showInterstitial()
        {
            if(interstitialAd != null)
            {
                interstitialAd.show(activity);
                interstitialAd = null;
            }
            else{
                loadAd();
            }
        }
}
