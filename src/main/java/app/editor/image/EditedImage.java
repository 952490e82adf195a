/*
 * A static photo bitmap, null until set, plus one shared placement matrix that starts as identity.
 */
package app.editor.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * The photo layer: its picture and its placement (identity until the photo is moved).
 */
public class EditedImage {
    public static Bitmap bitmap;
    public static Matrix matrix = new Matrix();
}
