// Stand-in for the support library's ContextCompat under its short name a.b.f.b.b_2.
package a.b.f.b;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class b_2 {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
