/*
 * On a tap on the text box, makes its cursor visible and asks the input method service to show the
 * keyboard for that box.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class TextClickListener implements View.OnClickListener {
    public Activity activity;
    public EditText et;

    public TextClickListener(Activity activity, EditText et) {
        this.activity = activity;
        this.et = et;
    }

    @Override
    public void onClick(View v) {
        // SHOW_IMPLICIT marks the keyboard request as not explicitly asked for by the user, so the
        // input method may decline it.
        et.setCursorVisible(true);
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }
}
