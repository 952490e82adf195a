/*
 * Bridges the media scanner callback back to the editor. The scanner may call it off the UI
 * thread, so dismissing the activity's progressDialog is posted to the UI thread through an inner
 * Runnable.
 */
package app.editor;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.mirivo.LalluMainActivity1;

/**
 * Called when the media scan of a saved JPEG finishes; closes the "Saving..." dialog on the UI
 * thread.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public final LalluMainActivity1 activity;

    public ScanCompletedListener(LalluMainActivity1 pActivity) {
        activity = pActivity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        activity.runOnUiThread(new DismissRunnable());
    }

    class DismissRunnable implements Runnable {
        @Override
        public void run() {
            // progressDialog is read when the runnable runs, not when the scan completes, so the
            // field must still hold the dialog then.
            activity.progressDialog.dismiss();
        }
    }
}
