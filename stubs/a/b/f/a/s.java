// Stand-in for the support library's FragmentManager under the short name a.b.f.a.s.
package a.b.f.a;

import android.support.v4.app.FragmentManager;

public class s {
    public final FragmentManager manager;

    public s(FragmentManager manager) {
        this.manager = manager;
    }

    public j a(String tag) {
        return (j) manager.findFragmentByTag(tag);
    }

    public C a() {
        return new c_2(manager);
    }
}
