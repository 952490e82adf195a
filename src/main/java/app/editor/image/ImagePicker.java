/*
 * A single static entry point for activity results. It checks the result code, request code and
 * data, then writes the picked image to one fixed cache file and returns that file's Uri. Its
 * request codes are the ones the camera and gallery click handlers start their activities with.
 */
package app.editor.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.editor.util.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a camera or gallery result into the Uri of a file in the cache directory, which the crop
 * screen then loads.
 */
public class ImagePicker {
    public static final int CAMERA_REQUEST = 1001;
    public static final int GALLERY_REQUEST = 1002;

    /**
     * The camera's "data" bitmap (kept in AppState.cameraBitmap too) is written as PNG, a gallery
     * Uri's content is copied. Null when nothing was picked or the image could not be written.
     */
    public static Uri getPickedImageUri(Context context, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null
                || (requestCode != CAMERA_REQUEST && requestCode != GALLERY_REQUEST)) {
            return null;
        }
        // The file name never changes, so each pick overwrites the previous one and the returned
        // Uri is always the same.
        File file = new File(context.getCacheDir(), "picked");
        // try-with-resources closes the file even when writing fails, and any exception then makes
        // the method return null.
        try (OutputStream out = new FileOutputStream(file)) {
            if (requestCode == CAMERA_REQUEST) {
                // A result with no extras or no "data" entry throws here, and the catch below
                // turns that into null.
                AppState.cameraBitmap = (Bitmap) data.getExtras().get("data");
                AppState.cameraBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream. A null
                    // stream from openInputStream fails here and also ends in null.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return Uri.fromFile(file);
    }
}
