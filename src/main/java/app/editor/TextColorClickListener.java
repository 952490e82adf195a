/*
 * Offers eight named colours in a list dialog. The chosen one becomes AppState.textColor, which
 * TextDoneClickListener uses to render the text, and the text box is recoloured at once as a
 * preview.
 */
package app.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import app.editor.util.AppState;

public class TextColorClickListener implements View.OnClickListener {
    /**
     * NAMES and COLORS are parallel arrays: entry i of one labels entry i of the other, so both
     * must change together and keep the same length.
     */
    public static final String[] NAMES = {"Black", "White", "Red", "Green", "Blue", "Yellow", "Magenta", "Cyan"};
    public static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.CYAN};
    public Activity activity;
    public EditText et;

    public TextColorClickListener(Activity activity, EditText et) {
        this.activity = activity;
        this.et = et;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setTitle("Text colour").setItems(NAMES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's index in NAMES, so for example tapping row 2 picks
                // COLORS[2], red.
                AppState.textColor = COLORS[which];
                et.setTextColor(AppState.textColor);
            }
        }).show();
    }
}
