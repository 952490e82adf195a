/*
 * Click handler bound to one dialog at construction. A click dismisses that dialog and leaves the
 * activity running, so the user is back on the screen beneath.
 */
package app.editor;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * "No" in the exit dialog: only closes the dialog.
 */
public class ExitNoClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Dialog dialog;

    public ExitNoClickListener(Activity pActivity, Dialog pDialog) {
        activity = pActivity;
        dialog = pDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
