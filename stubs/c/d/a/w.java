// Stand-in for the ad SDK's interstitial listener under the short name c.d.a.w: a() is called when the ad closes.
package c.d.a;

public interface w {
    void a();
}
