/*
 * Checks the crop screen's progress dialog apart from any real crop. reset nulls both image
 * sources, so the screen loads nothing and no dialog appears on opening; only done creates one.
 * The test then looks at the latest dialog even though it is no longer showing, to prove it was
 * the progress layout.
 */
package app.crop;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import app.editor.util.AppState;
import car.racing.cars.photoframes.photoeditor.R;
import com.mirivo.LalluCropImageActivity1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FragmentJobsTest {
    @Before
    public void reset() {
        AppState.imageUri = null;
        // Both sources null means the crop screen has no image to load or crop.
        LalluCropImageActivity1.imagePath = null;
    }

    // Done with nothing loaded: the "ProgressDialog" fragment shows its dialog, then the failed crop
    // removes the fragment and its dialog goes.
    @Test
    public void doneShowsProgressDialogThatFailedCropRemoves() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA);
        LalluCropImageActivity1 activity = Robolectric.setupActivity(LalluCropImageActivity1.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.buttonDone).performClick();
        // One idle runs both the transaction that shows the dialog and the failed crop that
        // removes it again.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.progress));
        assertFalse(dialog.isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ProgressDialog"));
    }
}
