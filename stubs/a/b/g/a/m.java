// Stand-in for the support library's AppCompatActivity under its short name a.b.g.a.m.
package a.b.g.a;

import android.support.v7.app.AppCompatActivity;

public class m extends AppCompatActivity {

    public a.b.f.a.s d() {
        return new a.b.f.a.s(getSupportFragmentManager());
    }
}
