/*
 * Holds an activity and hands out new InterstitialAd objects; both factory methods build one the
 * same way and read no state.
 */
package app.editor;

import ads.InterstitialAd;

import android.app.Activity;

public class AdLoader {
    public Activity activity;

    public AdLoader(Activity activity) {
        this.activity = activity;
    }

    public InterstitialAd createInterstitial() {
        return new InterstitialAd();
    }

    public InterstitialAd createSecondInterstitial() {
        return new InterstitialAd();
    }
}
