// Stand-in for the support library's BackStackRecord under its short name a.b.f.a.c_2.
package a.b.f.a;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class c_2 extends C {
    public final FragmentManager manager;
    public final FragmentTransaction transaction;
    public boolean j = true;
    public boolean i;
    public String k;

    public c_2(FragmentManager manager) {
        this.manager = manager;
        transaction = manager.beginTransaction();
    }

    public void a(int containerId, j fragment, String tag, int op) {
        if (op == 1) {
            transaction.add(containerId, fragment, tag);
        } else if (op == 2) {
            transaction.replace(containerId, fragment, tag);
        }
    }

    @Override
    public void a(j fragment) {
        transaction.remove(fragment);
    }

    @Override
    public int a() {
        if (i) transaction.addToBackStack(k);
        int id = transaction.commit();
        manager.executePendingTransactions();
        return id;
    }

    @Override
    public int b() {
        if (i) transaction.addToBackStack(k);
        int id = transaction.commitAllowingStateLoss();
        manager.executePendingTransactions();
        return id;
    }
}
