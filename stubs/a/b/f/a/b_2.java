// Stand-in for the support library's ActivityCompat under its short name a.b.f.a.b_2.
package a.b.f.a;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class b_2 {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
