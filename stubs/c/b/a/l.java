// Stand-in for Glide 3's DrawableTypeRequest under the short name c.b.a.l.
package c.b.a;

import com.bumptech.glide.DrawableTypeRequest;

public class l<T> {
    public final DrawableTypeRequest<T> request;

    public l(DrawableTypeRequest<T> request) {
        this.request = request;
    }

    // asBitmap()
    public c_2<T> d() {
        return new c_2<>(request.asBitmap());
    }
}
