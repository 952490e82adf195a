/*
 * A single test with no assertions: it passes unless launching the activity, drawing it or writing
 * the file throws, so its real output is the image.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's start in its host here: launches the activity that the manifest marks as launcher, lays
 * it out at a phone screen's size and writes a PNG of what it shows to target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Built from the manifest's launcher entry; it is null when the package has none, and the
        // next line would then throw.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        View root = Robolectric.buildActivity(launcher, intent).setup().get().getWindow().getDecorView();
        // Running the looper lets posted layout and UI work finish before the view's size is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The qualifiers give 360×640 dp at xhdpi, twice the base density, so the decor view
        // measures 720×1280 pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
