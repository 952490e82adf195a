/*
 * Listener tied to the editor activity. Its one callback runs the save only when an edited photo
 * exists, so closing the ad with nothing loaded does nothing.
 */
package app.editor;

import ads.InterstitialAdListener;

import android.view.View;

import app.editor.image.EditedImage;

import com.mirivo.LalluMainActivity1;

/**
 * When the ad shown instead of the save closes, the save runs as the save button runs it.
 */
public class SaveAdListener implements InterstitialAdListener {
    public LalluMainActivity1 activity;

    public SaveAdListener(LalluMainActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        if (EditedImage.bitmap != null) {
            LalluMainActivity1.framePhotoView.setVisibility(View.GONE);
            LalluMainActivity1.stickerView.clearSelection();
            LalluMainActivity1.stickerView.invalidate();
            // SaveImageTask is an inner class of the activity, so it is created through the held
            // activity reference. It is started with no arguments, after the view changes above
            // are done.
            activity.new SaveImageTask().execute(new String[0]);
        }
    }
}
