/*
 * Robolectric tests for the editor screen: its buttons and thumbnail source with and without a
 * stored image, the floating button's radial menu and the option list a tool opens, and dragging
 * on the photo and frame layers. reset clears the static EditedImage and AppState fields that each
 * activity reads; open builds the editor and waits up to ten seconds for the 16 effect thumbnails.
 * shows compares a view's background with a decoded drawable, drag sends one down, move and up,
 * and at reads a matrix's translation.
 */
package com.mirivo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import app.editor.image.EditedImage;
import app.editor.sticker.DrawableSticker;
import app.editor.util.AppState;
import car.racing.cars.photoframes.photoeditor.R;
import com.mirivo.StickerView.SinuStickerView;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Before
    public void reset() {
        AppState.effectThumbnails.clear();
        AppState.selectedOption = "null";
        EditedImage.bitmap = null;
        // Reset in place, since the photo layer copies its sticker's matrix into this same object.
        EditedImage.matrix.reset();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Bitmap bitmap(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        return b;
    }

    static LalluMainActivity1 open() throws Exception {
        LalluMainActivity1 a = Robolectric.buildActivity(LalluMainActivity1.class).setup().get();
        for (int i = 0; i < 500 && AppState.effectThumbnails.size() < 16; i++) {
            Thread.sleep(20);
            idle(0);
        }
        return a;
    }

    static boolean shows(View v, int resId) {
        Bitmap expected = BitmapFactory.decodeResource(v.getResources(), resId);
        // sameAs compares size, config and pixels, so the background must be exactly that
        // drawable.
        return ((BitmapDrawable) v.getBackground()).getBitmap().sameAs(expected);
    }

    @Test
    public void editorOpensWithMenuAndThumbnailsFromIconOrStoredImage() throws Exception {
        LalluMainActivity1 a = open();
        assertNotNull(a.findViewById(R.id.rl_main));
        Set<View> buttons = new HashSet<View>(Arrays.asList(a.chooseButton, a.framesButton,
                a.overlayButton, a.effectButton, a.textButton, a.saveButton));
        // Six distinct views: a shared view would shrink the set.
        assertEquals(6, buttons.size());
        assertFalse(buttons.contains(null));
        // No stored image: the 16 thumbnails come from a 100x100 copy of the app icon.
        assertEquals(16, AppState.effectThumbnails.size());
        assertEquals(100, LalluMainActivity1.thumbnailSource.getWidth());
        assertTrue(LalluMainActivity1.userPhotoView.stickers.isEmpty());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap(40, 30).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Stored as base64 PNG under "img", the same form the crop flow writes; commit makes it
        // visible before the next open.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("img", Base64.encodeToString(png.toByteArray(), 0)).commit();
        // Cleared so open waits for thumbnails made from the stored image instead of returning at
        // once.
        AppState.effectThumbnails.clear();
        a = open();
        // The stored image is restored as the photo layer.
        assertEquals(40, EditedImage.bitmap.getWidth());
        assertEquals(1, LalluMainActivity1.userPhotoView.stickers.size());
        // The photo sticker wraps the very bitmap held in EditedImage, not a copy.
        assertSame(EditedImage.bitmap, ((BitmapDrawable) LalluMainActivity1.userPhotoView.stickers.get(0).drawable).getBitmap());
        assertEquals(16, AppState.effectThumbnails.size());
    }

    @Test
    public void floatingButtonTogglesMenuAndToolShowsItsOptions() throws Exception {
        LalluMainActivity1 a = open();
        a.floatingButton.performClick();
        // A second of looper time lets the menu animation end before its state is checked.
        idle(1000);
        assertTrue(a.menuController.isOpen());
        assertTrue(shows(a.floatingButton, R.drawable.ic_main_cancel));
        // While the menu is open the tool buttons are attached and the option strip is hidden;
        // closing detaches them again.
        assertNotNull(a.framesButton.getParent());
        assertEquals(View.GONE, a.scrollView.getVisibility());

        a.floatingButton.performClick();
        idle(1000);
        assertFalse(a.menuController.isOpen());
        assertTrue(shows(a.floatingButton, R.drawable.ic_main_add));
        assertNull(a.framesButton.getParent());

        a.floatingButton.performClick();
        idle(1000);
        // Picking a tool closes the menu and shows the option list; frames offer 18 options.
        a.framesButton.performClick();
        idle(1000);
        assertFalse(a.menuController.isOpen());
        assertNull(a.framesButton.getParent());
        assertEquals(View.VISIBLE, a.scrollView.getVisibility());
        assertEquals(View.VISIBLE, a.optionList.getVisibility());
        assertEquals(18, a.optionList.getAdapter().getItemCount());
    }

    static void drag(View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp and go straight to the view's dispatchTouchEvent.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    static float[] at(Matrix m) {
        float[] v = new float[9];
        m.getValues(v);
        // Only the translation entries, which a plain drag changes.
        return new float[]{v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y]};
    }

    @Test
    public void dragMovesPhotoAndEditedMatrixButNotLockedLayers() throws Exception {
        EditedImage.bitmap = bitmap(40, 30);
        open();
        SinuStickerView photoView = LalluMainActivity1.userPhotoView;
        // Refreshed in onCreate and onResume, the photo layer is still one sticker, centred.
        assertEquals(1, photoView.stickers.size());
        DrawableSticker photo = photoView.stickers.get(0);
        float w = photoView.getWidth(), h = photoView.getHeight();
        // Placement centres the unscaled 40x30 photo: in a 400x300 view that is (180,135).
        assertArrayEquals(new float[]{(w - 40) / 2, (h - 30) / 2}, at(photo.matrix), 0.01f);
        assertEquals(photo.matrix, EditedImage.matrix);
        // Re-adding a sticker already held only redraws, so the count stays at one.
        photoView.addSticker(photo);
        assertEquals(1, photoView.stickers.size());

        // Starts at the view centre, inside the centred photo, and moves it by (10,5); the photo
        // layer copies the new matrix into EditedImage.matrix.
        drag(photoView, w / 2, h / 2, 10, 5);
        assertArrayEquals(new float[]{(w - 40) / 2 + 10, (h - 30) / 2 + 5}, at(photo.matrix), 0.01f);
        assertEquals(photo.matrix, EditedImage.matrix);
        // A drag outside the photo moves nothing.
        drag(photoView, 1, 1, 10, 5);
        assertEquals(photo.matrix, EditedImage.matrix);
        assertArrayEquals(new float[]{(w - 40) / 2 + 10, (h - 30) / 2 + 5}, at(photo.matrix), 0.01f);

        SinuStickerView frameView = LalluMainActivity1.framePhotoView;
        Matrix before = new Matrix(frameView.stickers.get(0).matrix);
        // The frame layer stays locked, so the drag is not taken and its matrix keeps its values.
        drag(frameView, frameView.getWidth() / 2f, frameView.getHeight() / 2f, 10, 5);
        assertEquals(before, frameView.stickers.get(0).matrix);
    }
}
