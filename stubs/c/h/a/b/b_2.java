// Stand-in for SimpleCropView's CropCallback under its short name c.h.a.b.b_2.
package c.h.a.b;

import android.graphics.Bitmap;

public interface b_2 {
    // onSuccess: the cut-out bitmap
    void a(Bitmap cropped);

    // onError
    void a(Throwable e);
}
