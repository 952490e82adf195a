/*
 * Click handler for the gallery choice in the picker dialog. The pick comes back to the activity
 * under ImagePicker.GALLERY_REQUEST, and ImagePicker copies the Uri in its data into the cache
 * file.
 */
package app.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import app.editor.image.ImagePicker;

/**
 * Closes the camera/gallery dialog and starts the gallery's image pick for a result.
 */
public class GalleryClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public GalleryClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // ACTION_PICK over the external images collection returns a content Uri for the chosen
        // image, not a file path, so its bytes must be read through the content resolver.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), ImagePicker.GALLERY_REQUEST);
    }
}
