/*
 * Turns the typed text into a sticker. It reads the box, renders the text with the current
 * AppState colour and font through the activity's createTextBitmap, adds the result to the shared
 * sticker view as a DrawableSticker, then dismisses the activity's text dialog.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mirivo.LalluMainActivity1;

import app.editor.sticker.DrawableSticker;
import app.editor.util.AppState;

public class TextDoneClickListener implements View.OnClickListener {
    public LalluMainActivity1 activity;
    public EditText et;

    public TextDoneClickListener(LalluMainActivity1 activity, EditText et) {
        this.activity = activity;
        this.et = et;
    }

    @Override
    public void onClick(View v) {
        String text = et.getText().toString();
        // Empty text stops here with a toast, and the dialog stays open.
        if (text.isEmpty()) {
            Toast.makeText(activity, "Please enter some text", Toast.LENGTH_SHORT).show();
            return;
        }
        // The font file is the asset named fontName plus ".ttf"; for example the default "1" loads
        // "1.ttf". A missing asset makes createFromAsset throw.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), AppState.fontName + ".ttf");
        Bitmap bitmap = LalluMainActivity1.createTextBitmap(activity, text, AppState.textColor, typeface);
        LalluMainActivity1.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(activity.getResources(), bitmap)));
        activity.textDialog.dismiss();
    }
}
