/*
 * Mirrors the text box into AppState.currentText after every edit, so the latest typed string can
 * be read from shared state without the view. Only afterTextChanged does any work.
 */
package app.editor;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.editor.util.AppState;

public class TextChangeWatcher implements TextWatcher {
    public Activity activity;
    public EditText et;

    public TextChangeWatcher(Activity activity, EditText et) {
        this.activity = activity;
        this.et = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Stores the whole text each time, so clearing the box leaves an empty string rather than
        // null.
        AppState.currentText = s.toString();
    }
}
