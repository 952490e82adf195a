package app.editor;

import android.app.Activity;

import c.d.a.v;

public class AdLoader {
    public Activity activity;

    public AdLoader(Activity activity) {
        this.activity = activity;
    }

    public v createInterstitial() {
        return new v();
    }

    public v createSecondInterstitial() {
        return new v();
    }
}
