/*
 * Runs however the text dialog closes. It hides the keyboard using the decor view's window token
 * and clears AppState.isEditingText, so the flag is reset on a cancel as well as on a confirm.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import app.editor.util.AppState;

public class TextDialogDismissListener implements DialogInterface.OnDismissListener {
    public Activity activity;

    public TextDialogDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        AppState.isEditingText = false;
    }
}
