/*
 * Holds two process-wide objects built when the class loads: manager, whose runner executes work
 * on the main looper, and adManager, which reports interstitials as enabled only while an ad
 * object is set.
 */
package com.mirivo;

import ads.OtherInterstitialAd;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class LalluMainApplication extends Application {

    public static Manager manager = new Manager();
    public static AdManager adManager = new AdManager();

    /**
     * Runs the work handed to it (the crop's result) on the main thread.
     */
    public static class Manager {
        public Executor runner = new Executor() {
            @Override
            public void execute(Runnable work) {
                // A new Handler is made per task; posting means the work runs in a later
                // main-thread message, even when execute is itself called on the main thread.
                new Handler(Looper.getMainLooper()).post(work);
            }
        };

        public boolean isAvailable() {
            return runner != null;
        }
    }

    /**
     * The ads' state. No interstitial is ever loaded here, so interstitialAd stays null.
     */
    public static class AdManager {
        public OtherInterstitialAd interstitialAd;

        public boolean isInterstitialEnabled() {
            return interstitialAd != null;
        }
    }
}
