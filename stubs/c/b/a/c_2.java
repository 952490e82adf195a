// Stand-in for Glide 3's BitmapRequestBuilder (as returned by asBitmap()) under its short name c.b.a.c_2.
package c.b.a;

import android.graphics.Bitmap;

import com.bumptech.glide.BitmapRequestBuilder;

public class c_2<T> {
    public final BitmapRequestBuilder<T, Bitmap> builder;

    public c_2(BitmapRequestBuilder<T, Bitmap> builder) {
        this.builder = builder;
    }

    // diskCacheStrategy
    public void a(c.b.a.d.b.b_2 strategy) {
        builder.diskCacheStrategy(strategy.strategy);
    }

    // skipMemoryCache
    public void a(boolean skip) {
        builder.skipMemoryCache(skip);
    }

    // override
    public void a_6(int width, int height) {
        builder.override(width, height);
    }

    // into
    public void a(c.b.a.h.b.g<Bitmap> target) {
        builder.into(target);
    }
}
