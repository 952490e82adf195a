/*
 * Click handler for the camera choice in the picker dialog. The result comes back to the
 * activity's onActivityResult under ImagePicker.CAMERA_REQUEST, the code getPickedImageUri
 * accepts.
 */
package app.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import app.editor.image.ImagePicker;

/**
 * Closes the camera/gallery dialog and starts the camera for a result.
 */
public class CameraClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public CameraClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // No output Uri is given, so the camera returns only a small thumbnail bitmap in the
        // result's "data" extra.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), ImagePicker.CAMERA_REQUEST);
    }
}
