// Stand-in for Glide 3's GlideAnimation under its short name c.b.a.h.a.c_2.
package c.b.a.h.a;

import com.bumptech.glide.request.animation.GlideAnimation;

public class c_2 {
    public final GlideAnimation<?> animation;

    public c_2(GlideAnimation<?> animation) {
        this.animation = animation;
    }
}
