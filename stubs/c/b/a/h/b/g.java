// Stand-in for Glide 3's SimpleTarget under its short name c.b.a.h.b.g.
package c.b.a.h.b;

import c.b.a.h.a.c_2;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public abstract class g<Z> extends SimpleTarget<Z> {
    // onResourceReady
    public abstract void a(Z resource, c_2 animation);

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> animation) {
        a(resource, new c_2(animation));
    }
}
