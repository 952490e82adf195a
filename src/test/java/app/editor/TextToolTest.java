/*
 * Robolectric tests for the editor's text dialog: its button pictures, the 47-font grid and colour
 * picker, adding a text sticker on done, refusing an empty field, and restoring the text when
 * reopened. open resets the AppState text fields, which persist across activities, builds the
 * editor, taps the text button and keeps the dialog's EditText. New text layers are counted
 * through the static stickerView's list.
 */
package app.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import app.editor.util.AppState;
import car.racing.cars.photoframes.photoeditor.R;
import com.mirivo.LalluMainActivity1;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextToolTest {
    LalluMainActivity1 a;
    EditText et;

    @Before
    public void open() {
        AppState.fontName = "1";
        AppState.textColor = 0;
        AppState.currentText = "";
        AppState.isEditingText = false;
        a = Robolectric.buildActivity(LalluMainActivity1.class).setup().get();
        a.textButton.performClick();
        idle();
        et = a.textDialog.findViewById(R.id.et_text);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<?> stickers() {
        return LalluMainActivity1.stickerView.stickers;
    }

    @Test
    public void dialogButtonsShowPicturesOfTheirOwn() {
        int[][] pictures = {{R.id.iv_color, R.drawable.ic_color}, {R.id.iv_done, R.drawable.ic_done},
                {R.id.iv_share, R.drawable.ic_photos}};
        for (int[] p : pictures) {
            // Each button must show exactly its own drawable, compared pixel by pixel.
            Bitmap shown = ((BitmapDrawable) ((ImageView) a.textDialog.findViewById(p[0])).getDrawable()).getBitmap();
            assertTrue(shown.sameAs(BitmapFactory.decodeResource(a.getResources(), p[1])));
        }
    }

    @Test
    public void fontAndColourPickedShowInField() {
        assertTrue(a.textDialog.isShowing());
        RecyclerView grid = a.textDialog.findViewById(R.id.gridview);
        assertEquals(47, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        // A 1080x1920 layout makes the grid bind its cells, so position 3 has a view to click.
        grid.layout(0, 0, 1080, 1920);
        TextView cell = (TextView) grid.findViewHolderForAdapterPosition(3).itemView;
        assertNotSame(cell.getTypeface(), et.getTypeface());
        assertEquals(a.getResources().getColor(R.color.colorPrimary), et.getCurrentTextColor());
        cell.performClick();
        // Cell 3 is ardina_script; clicking stores its name and applies the very same Typeface
        // object to the field.
        assertEquals("ardina_script", AppState.fontName);
        assertSame(cell.getTypeface(), et.getTypeface());

        a.textDialog.findViewById(R.id.iv_color).performClick();
        idle();
        // Item 2 of the colour list is red, which reaches both the field and AppState.textColor.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idle();
        assertEquals(Color.RED, et.getCurrentTextColor());
        assertEquals(Color.RED, AppState.textColor);
    }

    @Test
    public void doneWithTextAddsLayerOfTextSize() {
        int before = stickers().size();
        et.setText("Hello text");
        // The flag is set before done, which clears it once the layer is added.
        AppState.isEditingText = true;
        a.textDialog.findViewById(R.id.iv_done).performClick();
        idle();
        assertEquals(before + 1, stickers().size());
        // Rebuilt from the same text, colour and typeface, so its size must equal the new sticker
        // drawable's intrinsic size.
        Bitmap b = LalluMainActivity1.createTextBitmap(a, "Hello text", AppState.textColor, et.getTypeface());
        Drawable d = LalluMainActivity1.stickerView.stickers.get(before).drawable;
        assertTrue(b.getWidth() > 0);
        assertEquals(b.getWidth(), d.getIntrinsicWidth());
        assertEquals(b.getHeight(), d.getIntrinsicHeight());
        assertFalse(a.textDialog.isShowing());
        assertFalse(AppState.isEditingText);
    }

    @Test
    public void doneWithEmptyFieldToastsAndAddsNothing() {
        int before = stickers().size();
        a.textDialog.findViewById(R.id.iv_done).performClick();
        idle();
        // An empty field only shows a toast; the dialog stays open and no layer is added.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(before, stickers().size());
        assertTrue(a.textDialog.isShowing());
    }

    @Test
    public void reopeningWhileEditingRestoresTextAndKeeps47Fonts() {
        et.setText("Hi");
        // Typing writes straight through to AppState.currentText, which is what survives the
        // dismiss.
        assertEquals("Hi", AppState.currentText);
        a.textDialog.dismiss();
        idle();
        AppState.isEditingText = true;
        a.textButton.performClick();
        idle();
        EditText et2 = a.textDialog.findViewById(R.id.et_text);
        // Reopening builds a new dialog and field, filled from the saved text, and the font list
        // still holds 47 entries.
        assertNotSame(et, et2);
        assertEquals("Hi", et2.getText().toString());
        assertEquals(47, a.fontItems.size());
    }
}
