/*
 * Click handler bound to one dialog and one activity. The dialog is dismissed before the activity
 * finishes, so it is not left attached to a window that is going away.
 */
package app.editor;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * "Yes" in the exit dialog: closes the dialog and finishes the activity.
 */
public class ExitYesClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Dialog dialog;

    public ExitYesClickListener(Activity pActivity, Dialog pDialog) {
        activity = pActivity;
        dialog = pDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
