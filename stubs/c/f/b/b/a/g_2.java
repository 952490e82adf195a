// Stand-in for the other ad SDK's interstitial type under its short name c.f.b.b.a.g_2.
package c.f.b.b.a;

public class g_2 {
}
