/*
 * Holds one shared bitmap in a static field, null until something assigns it.
 */
package app.editor.image;

import android.graphics.Bitmap;

/**
 * The picture that effects and overlays start from.
 */
public class BaseImage {
    public static Bitmap bitmap;
}
