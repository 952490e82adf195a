/*
 * Robolectric tests for the editor's frames, overlay and effect tools, plus direct checks of the
 * Effects helpers. open seeds EditedImage.bitmap with a flat 40x30 colour and waits until all 16
 * effect thumbnails exist, since they arrive from other threads. pick opens the radial menu and
 * then a tool, each with a second of looper time for animations; tap lays out the option list at a
 * fixed size so its children exist, then clicks one. Tools are judged by the bitmap the photo
 * layer shows.
 */
package app.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import app.editor.image.BaseImage;
import app.editor.image.EditedImage;
import app.editor.image.Effects;
import app.editor.sticker.DrawableSticker;
import app.editor.util.AppState;
import car.racing.cars.photoframes.photoeditor.R;
import com.mirivo.LalluMainActivity1;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    /**
     * A flat colour, so every pixel of the photo starts from the same values used in the blend and
     * greyscale arithmetic below.
     */
    static final int PHOTO = Color.rgb(200, 100, 50);
    LalluMainActivity1 a;

    @Before
    public void open() throws Exception {
        AppState.effectThumbnails.clear();
        AppState.selectedOption = "null";
        EditedImage.bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        EditedImage.bitmap.eraseColor(PHOTO);
        a = Robolectric.buildActivity(LalluMainActivity1.class).setup().get();
        waitFor(() -> AppState.effectThumbnails.size() == 16);
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void waitFor(BooleanSupplier c) throws Exception {
        // Up to 500 rounds of 20 ms, ten seconds, running results posted to the main looper
        // between checks; fails if the condition never holds.
        for (int i = 0; i < 500 && !c.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertTrue(c.getAsBoolean());
    }

    void pick(View tool) {
        a.floatingButton.performClick();
        idle(1000);
        tool.performClick();
        idle(1000);
    }

    void tap(int i) {
        RecyclerView l = a.optionList;
        l.measure(0, 0);
        // Measuring and laying out at 3000x300 makes the RecyclerView create the child views to
        // click.
        l.layout(0, 0, 3000, 300);
        l.getChildAt(i).performClick();
        idle(0);
    }

    Bitmap photo() {
        return ((BitmapDrawable) a.photoLayer.drawable).getBitmap();
    }

    @Test
    public void tappedFrameReplacesFrameAndRebuildsFrameLayer() {
        pick(a.framesButton);
        List<DrawableSticker> s = LalluMainActivity1.framePhotoView.stickers;
        DrawableSticker old = s.get(0);
        // Option 4 is frame5: the frame image shows it, and the frame layer is rebuilt with a
        // single new sticker sized 40x30 like the photo.
        tap(4);
        Bitmap shown = ((BitmapDrawable) a.frameImage.getDrawable()).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.frame5)));
        s = LalluMainActivity1.framePhotoView.stickers;
        assertEquals(1, s.size());
        assertNotSame(old, s.get(0));
        assertEquals(40, s.get(0).drawable.getIntrinsicWidth());
        assertEquals(30, s.get(0).drawable.getIntrinsicHeight());
    }

    @Test
    public void overlayBlendsTowardItsColourAndIndexZeroRestores() throws Exception {
        pick(a.overlayButton);
        assertEquals(16, a.optionList.getAdapter().getItemCount());
        // Captured before tapping: an applied option shows a new bitmap, while option 0 brings
        // back this very object.
        Bitmap base = BaseImage.bitmap;
        int ov = BitmapFactory.decodeResource(a.getResources(), R.drawable.overlay_2).getPixel(8, 8);
        tap(2);
        waitFor(() -> photo() != base);
        int p = photo().getPixel(20, 15);
        // Drawn at alpha 90 of 255 over the photo.
        assertEquals(200 + (Color.red(ov) - 200) * 90 / 255f, Color.red(p), 2);
        assertEquals(100 + (Color.green(ov) - 100) * 90 / 255f, Color.green(p), 2);
        assertEquals(50 + (Color.blue(ov) - 50) * 90 / 255f, Color.blue(p), 2);
        tap(0);
        waitFor(() -> photo() == base);
    }

    @Test
    public void effectChangesPhotoAndIndexZeroRestores() throws Exception {
        pick(a.effectButton);
        assertEquals(16, a.optionList.getAdapter().getItemCount());
        Bitmap base = BaseImage.bitmap;
        tap(2);
        waitFor(() -> photo() != base);
        // Effect 2 is greyscale: 0.299*200 + 0.587*100 + 0.114*50 = 124.
        assertEquals(Color.rgb(124, 124, 124), photo().getPixel(5, 5));
        // The effect keeps the photo's 40 px width.
        assertEquals(40, photo().getWidth());
        tap(0);
        waitFor(() -> photo() == base);
    }

    @Test
    public void effectRules() {
        Context c = RuntimeEnvironment.getApplication();
        Bitmap b = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(100, 60, 200));
        // Channel 1 red, 2 green, 3 blue, raised by the percent and capped at 255.
        assertEquals(Color.rgb(150, 60, 200), Effects.boostChannel(b, 1, 50f).getPixel(0, 0));
        assertEquals(Color.rgb(100, 90, 200), Effects.boostChannel(b, 2, 50f).getPixel(0, 0));
        assertEquals(Color.rgb(100, 60, 255), Effects.boostChannel(b, 3, 50f).getPixel(0, 0));
        // Halfway to the colour given; luma scaling the colour given.
        assertEquals(Color.rgb(50, 158, 228), Effects.tint(b, Color.CYAN).getPixel(1, 1));
        // Luma 0.299*100 + 0.587*60 + 0.114*200 is about 88, which scales magenta's 255 red and
        // blue to 88 and keeps its 0 green at 0.
        assertEquals(Color.rgb(88, 0, 88), Effects.duotone(b, Color.MAGENTA).getPixel(1, 1));
        // Blur: a flat picture stays flat up to its edges, a lone dot spreads over 3x3.
        assertEquals(Color.rgb(100, 60, 200), Effects.blur(c, b).getPixel(0, 0));
        b.eraseColor(Color.BLACK);
        b.setPixel(2, 2, Color.WHITE);
        Bitmap r = Effects.blur(c, b);
        // blur returns a new bitmap and leaves its input unchanged.
        assertEquals(Color.WHITE, b.getPixel(2, 2));
        // 255 / 9 is about 28, so the dot and its eight neighbours each get 28, while (0,2), two
        // columns away, stays black.
        assertEquals(Color.rgb(28, 28, 28), r.getPixel(2, 2));
        assertEquals(Color.rgb(28, 28, 28), r.getPixel(1, 3));
        assertEquals(Color.BLACK, r.getPixel(0, 2));
        assertEquals(5, r.getHeight());
        assertTrue(Effects.isNetworkAvailable(c));
        // With no active network info the helper reports no network.
        shadowOf(c.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(Effects.isNetworkAvailable(c));
    }
}
