/*
 * Click handler that leaves the exit dialog for the app's store listing. The listing is built from
 * the running package name, so it always points at the installed app.
 */
package app.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "Rate" in the exit dialog: closes the dialog and opens the app's store page, in the store app
 * when there is one, otherwise in the browser.
 */
public class RateClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Dialog dialog;

    public RateClickListener(Activity pActivity, Dialog pDialog) {
        activity = pActivity;
        dialog = pDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
