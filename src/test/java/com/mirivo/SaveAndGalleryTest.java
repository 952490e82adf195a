/*
 * Robolectric tests that drive the editor's save button, the share icon in its text dialog that
 * leads to the gallery screen, the splash menu's start button, and the back-key confirm dialog
 * with its rate link. setUp grants camera and storage permissions, puts fresh values in the static
 * EditedImage.bitmap and AppState.savedImages, and empties the public folder named after the app,
 * so each test starts with no saved photos. Each test clicks views and then calls idle() so that
 * work posted to the main looper, such as showing a dialog or replacing a fragment, has run before
 * it asserts. Saving finishes asynchronously, so the save tests alternate idle() with short sleeps
 * until the result shows.
 */
package com.mirivo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v4.app.FragmentManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import app.crop.MenuFragment;
import app.editor.ScanCompletedListener;
import app.editor.image.EditedImage;
import app.editor.util.AppState;
import car.racing.cars.photoframes.photoeditor.R;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveAndGalleryTest {
    /**
     * The public external folder named by the app_name string, which the app saves into and the
     * gallery lists; it is emptied before each test.
     */
    File dir;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        EditedImage.bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        AppState.savedImages = new ArrayList<>();
        dir = Environment.getExternalStoragePublicDirectory(RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // mkdirs comes first because listFiles returns null for a folder that does not exist, and
        // the loop below would then throw.
        dir.mkdirs();
        for (File f : dir.listFiles()) f.delete();
    }

    /**
     * Runs every task queued on the main looper, so posted UI work takes effect before the next
     * assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    LalluMainActivity1 editor() {
        // setup() takes the activity through create, start and resume until it is visible.
        LalluMainActivity1 a = Robolectric.buildActivity(LalluMainActivity1.class).setup().get();
        idle();
        return a;
    }

    /**
     * Writes a JPEG w pixels wide and 8 high into the app folder; the tests use the width to tell
     * which file a screen shows.
     */
    File jpeg(String name, int w) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    @Test
    public void saveWritesJpegAndScanDismissesSavingDialog() throws Exception {
        LalluMainActivity1 a = editor();
        a.saveButton.performClick();
        // At most 1000 rounds of 20 ms, about 20 seconds, waiting until the media scanner has been
        // asked to scan a path.
        for (int i = 0; i < 1000 && ShadowMediaScannerConnection.getSavedPaths().isEmpty(); i++) {
            idle();
            Thread.sleep(20);
        }
        Thread.sleep(100);
        idle();
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        String path = files[0].getPath();
        // Exactly one scan was requested, and it was for the saved file.
        assertEquals(Collections.singleton(path), ShadowMediaScannerConnection.getSavedPaths());
        // A 14-digit stamp, as in photoframe_img_20210101000000.jpg.
        assertTrue(path, files[0].getName().matches("photoframe_img_\\d{14}\\.jpg"));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(files[0])) {
            in.read(head);
        }
        // FF D8 is the start-of-image marker that every JPEG file begins with.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        // The saved picture is as wide as the on-screen layout, not as the 40-pixel
        // EditedImage.bitmap.
        assertEquals(a.mainLayout.getWidth(), BitmapFactory.decodeFile(path).getWidth());
        // The file is already written, yet the dialog stays up; it closes only when the scan
        // callback arrives.
        assertTrue(a.progressDialog.isShowing());
        assertEquals("Saving...", shadowOf(a.progressDialog).getMessage().toString());
        // The scanner calls back off the UI thread.
        Thread t = new Thread(() -> new ScanCompletedListener(a).onScanCompleted(path, null));
        // join makes sure the callback has run, and idle() then runs whatever it posted to the
        // main thread before the dialog is checked.
        t.start();
        t.join();
        idle();
        assertFalse(a.progressDialog.isShowing());
    }

    // A plain file stands where the app's folder goes, so nothing can be written there.
    @Test
    public void saveIntoUnusableFolderSaysItFailed() throws Exception {
        // The delete succeeds because setUp emptied the folder; with a plain file in its place,
        // nothing can be created under that path.
        assertTrue(dir.delete() && dir.createNewFile());
        LalluMainActivity1 a = editor();
        a.saveButton.performClick();
        // Up to 500 rounds of 20 ms, stopping once the failed save has closed the dialog.
        for (int i = 0; i < 500 && a.progressDialog.isShowing(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertFalse(a.progressDialog.isShowing());
        assertEquals("Could not save the photo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWithoutPhotosToasts() {
        LalluMainActivity1 a = editor();
        // The share icon lives in the dialog that this button opens.
        a.textButton.performClick();
        idle();
        a.textDialog.findViewById(R.id.iv_share).performClick();
        assertEquals("No photos available in gallery", ShadowToast.getTextOfLatestToast());
        // With an empty folder, the toast is all that happens and no screen is started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void shareOpensGalleryNewestFirstThenImageBackAndHome() throws Exception {
        // Widths 5 and 9 let the image shown later be traced back to its file.
        File older = jpeg("photoframe_img_20200101000000.jpg", 5);
        File newer = jpeg("photoframe_img_20210101000000.jpg", 9);
        // Neither the text file nor the empty upper-case .JPG file ends up in the grid, which
        // holds only the two JPEGs.
        new File(dir, "note.txt").createNewFile();
        new File(dir, "photoframe_img_20220101000000.JPG").createNewFile();
        LalluMainActivity1 a = editor();
        a.textButton.performClick();
        idle();
        a.textDialog.findViewById(R.id.iv_share).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(LalluFinalScreenActivity.class.getName(), i.getComponent().getClassName());

        LalluFinalScreenActivity f = Robolectric.buildActivity(LalluFinalScreenActivity.class, i).setup().get();
        idle();
        GridView grid = f.findViewById(R.id.grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Newest first: the 2021 file comes before the 2020 one.
        assertEquals(newer, grid.getAdapter().getItem(0));
        assertEquals(older, grid.getAdapter().getItem(1));

        // Position 1 is the older file, 5 pixels wide, as the width check below confirms.
        grid.performItemClick(null, 1, 1);
        idle();
        assertNull(f.findViewById(R.id.grid));
        ImageView iv = f.findViewById(R.id.iv_image);
        assertEquals(5, ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth());
        FragmentManager fm = f.getSupportFragmentManager();
        // Opening a picture pushed a back-stack entry named Fragment1 in place of the grid.
        assertEquals("Fragment1", fm.getBackStackEntryAt(0).getName());

        // Back pops that entry, which brings MenuFragment back into the container together with
        // the grid.
        f.onBackPressed();
        idle();
        assertEquals(0, fm.getBackStackEntryCount());
        assertNull(f.findViewById(R.id.iv_image));
        assertTrue(fm.findFragmentById(R.id.container) instanceof MenuFragment);
        assertNotNull(f.findViewById(R.id.grid));
        // Home leaves the gallery for the splash menu activity.
        f.findViewById(R.id.btn_home).performClick();
        assertEquals(LalluSplash_MenuActivity.class.getName(),
                shadowOf(f).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startMenuOpensEditor() {
        // setupActivity builds the menu activity and brings it to the visible state in one call.
        LalluSplash_MenuActivity s = Robolectric.setupActivity(LalluSplash_MenuActivity.class);
        s.findViewById(R.id.btn_start).performClick();
        assertEquals(LalluMainActivity1.class.getName(),
                shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    Dialog confirm(LalluMainActivity1 a) {
        // Key code 4 is KEYCODE_BACK; a down event and an up event together make one press.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 4));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, 4));
        idle();
        // Back does not close the editor at once; it only opens the confirm dialog.
        assertFalse(a.isFinishing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Confirm", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(d.isShowing());
        return d;
    }

    /**
     * One activity goes through three dialogs in turn: No only dismisses, Rate dismisses and opens
     * the store page, and Yes finishes the activity.
     */
    @Test
    public void backKeyConfirmNoYesRate() {
        LalluMainActivity1 a = editor();
        Dialog d = confirm(a);
        d.findViewById(R.id.tv_no).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());

        d = confirm(a);
        d.findViewById(R.id.tv_rate).performClick();
        assertFalse(d.isShowing());
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=car.racing.cars.photoframes.photoeditor", rate.getDataString());

        d = confirm(a);
        d.findViewById(R.id.tv_yes).performClick();
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void rateWithoutStoreAppOpensWebPage() {
        LalluMainActivity1 a = editor();
        // With activity checking on, starting an intent that no activity resolves throws, so the
        // market link fails and the app has to fall back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + a.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the web address resolves, to a browser entry registered just for this test.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(web, browser);
        confirm(a).findViewById(R.id.tv_rate).performClick();
        assertEquals(web.getData(), shadowOf(a).getNextStartedActivity().getData());
    }
}
