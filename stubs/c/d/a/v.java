// Stand-in for the ad SDK's interstitial under its short name c.d.a.v: no ad network here, so no ad
// ever loads (e stays false) and none shows.
package c.d.a;

public class v {
    public boolean e;
    public w g_3;

    public void a() {
    }

    public void b() {
    }
}
