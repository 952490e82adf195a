// Stand-in for the ad SDK's interstitial listener: onAdClosed() is called when the ad closes.
package ads;

public interface InterstitialAdListener {
    void onAdClosed();
}
