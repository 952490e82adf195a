// Stand-in for Glide 3's DiskCacheStrategy enum under its short name c.b.a.d.b.b_2.
package c.b.a.d.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public enum b_2 {
    NONE(DiskCacheStrategy.NONE);

    public final DiskCacheStrategy strategy;

    b_2(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
