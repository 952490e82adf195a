// Stand-in for the other ad SDK's interstitial type.
package ads;

public class OtherInterstitialAd {
}
