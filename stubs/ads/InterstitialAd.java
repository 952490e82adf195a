// Stand-in for the ad SDK's interstitial: no ad network here, so no ad ever loads (loaded stays
// false) and none shows.
package ads;

public class InterstitialAd {
    public boolean loaded;
    public InterstitialAdListener listener;

    public void load() {
    }

    public void show() {
    }
}
