/*
 * Robolectric tests that drive the crop flow end to end: the editor's choose button with its
 * permission request and gallery or camera dialog, the crop screen's mode, rotate, back and done
 * buttons, and the picker results the crop fragment handles. Helpers build a crop screen from an
 * intent, write blank PNGs of a given size and wait for the crop view to show its bitmap so sizes
 * can be compared. reset clears the static image fields because they outlive every activity and
 * would carry over between tests.
 */
package app.crop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import app.editor.image.EditedImage;
import app.editor.image.ImagePicker;
import app.editor.util.AppState;
import car.racing.cars.photoframes.photoeditor.R;
import com.isseiaoki.simplecropview.CropImageView.CropMode;
import com.mirivo.LalluCropImageActivity1;
import com.mirivo.LalluMainActivity1;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CropTest {
    @Before
    public void reset() {
        AppState.imageUri = null;
        EditedImage.bitmap = null;
        LalluCropImageActivity1.imagePath = null;
    }

    static void grant() {
        // Granted on the application shadow, so every activity built afterwards sees all three;
        // before this call the screens request them instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static File png(int w, int h) throws Exception {
        // Only the pixel size of the file matters to the tests.
        File f = File.createTempFile("img", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (OutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }

    static CropFragment crop(Intent i) {
        // By the time setup returns, the fragment added in onCreate can be found by its container
        // id.
        LalluCropImageActivity1 a = Robolectric.buildActivity(LalluCropImageActivity1.class, i).setup().get();
        return (CropFragment) a.getSupportFragmentManager().findFragmentById(R.id.crop_container);
    }

    // The crop view loads on the main looper, Glide on its own threads: idle until the view has the image.
    static Bitmap shown(CropFragment f) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Up to 200 rounds of 25 ms, about five seconds, before the cast below is tried.
        for (int i = 0; i < 200 && f.cropView.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return ((BitmapDrawable) f.cropView.getDrawable()).getBitmap();
    }

    static void size(Bitmap b, int w, int h) {
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
    }

    @Test
    public void chooseAsksPermissionsThenPickedPhotoOpensInCropScreen() throws Exception {
        LalluMainActivity1 ed = Robolectric.buildActivity(LalluMainActivity1.class).setup().get();
        ed.chooseButton.performClick();
        // Without permissions the first click only requests them, here with request code 234.
        assertEquals(234, shadowOf(ed).getLastRequestedPermission().requestCode);

        grant();
        ed.chooseButton.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.tv_gallery).performClick();
        Intent pick = shadowOf(ed).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri content = Uri.parse("content://media/external/images/media/7");
        shadowOf(ed.getContentResolver()).registerInputStream(content, new FileInputStream(png(200, 100)));
        // Feeds the picked content URI back to the editor, whose result handling must open the
        // crop screen next.
        shadowOf(ed).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(content));
        Intent open = shadowOf(ed).getNextStartedActivity();
        assertEquals(LalluCropImageActivity1.class.getName(), open.getComponent().getClassName());
        size(shown(crop(open)), 200, 100);

        ed.chooseButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        Intent cam = shadowOf(ed).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        Bitmap photo = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        // The camera path hands its bitmap as the "data" extra rather than a URI, and it still
        // reaches the crop view at 60x80.
        shadowOf(ed).receiveResult(cam, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        size(shown(crop(shadowOf(ed).getNextStartedActivity())), 60, 80);
    }

    @Test
    public void modeButtonsSetTheirModeAndHighlightOnlyThemselvesAndRotateTurns() throws Exception {
        // Set before the screen is built, since with imagePath null the crop screen loads this
        // URI.
        AppState.imageUri = Uri.fromFile(png(200, 100));
        CropFragment f = crop(null);
        shown(f);
        View v = f.getView();
        int[] ids = {R.id.buttonFitImage, R.id.button1_1, R.id.button3_4, R.id.button4_3, R.id.button9_16,
                R.id.button16_9, R.id.buttonFree, R.id.buttonCustom, R.id.buttonCircle,
                R.id.buttonShowCircleButCropAsSquare};
        CropMode[] modes = {CropMode.FIT_IMAGE, CropMode.SQUARE, CropMode.RATIO_3_4, CropMode.RATIO_4_3,
                CropMode.RATIO_9_16, CropMode.RATIO_16_9, CropMode.FREE, CropMode.CUSTOM, CropMode.CIRCLE,
                CropMode.CIRCLE_SQUARE};
        int primary = f.getResources().getColor(R.color.colorPrimary);
        // Each click must set the matching CropMode and leave colorPrimary only on the clicked
        // button; the inner loop checks all ten buttons every time.
        for (int i = 0; i < ids.length; i++) {
            v.findViewById(ids[i]).performClick();
            assertEquals(modes[i], f.cropView.cropMode);
            for (int id : ids) {
                int color = ((ColorDrawable) v.findViewById(id).getBackground()).getColor();
                assertEquals(id == ids[i], color == primary);
            }
        }
        v.findViewById(R.id.buttonRotateRight).performClick();
        // Rotating right turns 200x100 into 100x200, and rotating left turns it back.
        size(shown(f), 100, 200);
        v.findViewById(R.id.buttonRotateLeft).performClick();
        size(shown(f), 200, 100);
    }

    @Test
    public void doneReturnsCropToEditorOrAsksForPermissions() throws Exception {
        ActivityController<LalluMainActivity1> ec = Robolectric.buildActivity(LalluMainActivity1.class).setup();
        LalluMainActivity1 ed = ec.get();
        ed.onActivityResult(ImagePicker.GALLERY_REQUEST, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png(200, 100))));
        CropFragment f = crop(shadowOf(ed).getNextStartedActivity());
        shown(f);
        Activity screen = f.getActivity();
        View done = f.getView().findViewById(R.id.buttonDone);
        done.performClick();
        // Without permissions done asks for them with code 23 and leaves EditedImage.bitmap unset.
        assertEquals(23, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertNull(EditedImage.bitmap);

        grant();
        f.getView().findViewById(R.id.button4_3).performClick();
        done.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A 4:3 frame on a 200x100 image is limited by its height of 100, so its width is 100 * 4
        // / 3, about 133.
        size(EditedImage.bitmap, 133, 100);
        // The crop is also written to a "cropped" file in the screen's cache dir, and the screen
        // then finishes.
        assertTrue(new File(screen.getCacheDir(), "cropped").length() > 0);
        assertTrue(screen.isFinishing());

        // After pause and resume the editor shows the new bitmap and has stored it as base64 PNG
        // under the "img" preference.
        ec.pause().resume();
        assertSame(EditedImage.bitmap, ((BitmapDrawable) ed.photoLayer.drawable).getBitmap());
        byte[] img = Base64.decode(PreferenceManager.getDefaultSharedPreferences(ed).getString("img", ""), 0);
        size(BitmapFactory.decodeByteArray(img, 0, img.length), 133, 100);
        // A crop that ends after its screen has gone hands nothing on.
        CropFragment.returnCroppedBitmap(new CropFragment(), Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void pickerResultsLoadIntoCropView() throws Exception {
        CropFragment f = crop(null);
        // Codes 10011 and 10012 deliver a URI as data or inside ClipData; both end up in the crop
        // view.
        f.onActivityResult(10011, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(60, 40))));
        size(shown(f), 60, 40);
        Intent clip = new Intent();
        clip.setClipData(ClipData.newRawUri("", Uri.fromFile(png(30, 50))));
        f.onActivityResult(10012, Activity.RESULT_OK, clip);
        size(shown(f), 30, 50);
        shadowOf(Looper.getMainLooper()).idle();
        // Once loading has ended no "ProgressDialog" fragment is left behind.
        assertNull(f.getFragmentManager().findFragmentByTag("ProgressDialog"));
    }

    @Test
    public void backClosesCropScreen() {
        CropFragment f = crop(null);
        // tv_back finishes the screen without cropping anything.
        f.getView().findViewById(R.id.tv_back).performClick();
        assertTrue(f.getActivity().isFinishing());
    }
}
