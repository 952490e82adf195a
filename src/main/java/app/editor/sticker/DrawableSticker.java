/*
 * Pairs a drawable with its own placement matrix, which starts as identity. setDrawable swaps the
 * picture but keeps the matrix, so the layer stays where it was.
 */
package app.editor.sticker;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * A layer's picture with its own placement.
 */
public class DrawableSticker {
    public Drawable drawable;
    public Matrix matrix = new Matrix();

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
