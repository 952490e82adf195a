// Stand-in for Glide 3's entry point (Glide.with) and its RequestManager under the short name c.b.a.k.
package c.b.a;

import android.support.v4.app.Fragment;

import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class k {
    public final RequestManager manager;

    public k(RequestManager manager) {
        this.manager = manager;
    }

    public static k a(Fragment fragment) {
        return new k(Glide.with(fragment));
    }

    public l<Uri> a(Uri uri) {
        return new l<>(manager.load(uri));
    }

    public l<String> a(String path) {
        return new l<>(manager.load(path));
    }
}
