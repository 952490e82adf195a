/*
 * Static fields that let screens and listeners pass values to each other without holding
 * references. Only effectThumbnails is wrapped for use across threads. Two helpers build the
 * standard waiting dialog.
 */
package app.editor.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's shared state.
 */
public class AppState {
    public static Uri imageUri;
    public static Bitmap cameraBitmap;
    public static String currentText = "";
    // Filled by a background task while the option list reads it.
    public static Map<Integer, Bitmap> effectThumbnails = Collections.synchronizedMap(new HashMap<Integer, Bitmap>());
    public static boolean firstLoad;
    /**
     * Base name of the font asset; "1" selects "1.ttf" until a font is tapped.
     */
    public static String fontName = "1";
    public static int frameIndex;
    public static boolean isEditingText;
    public static String permissionName;
    public static SharedPreferences preferences;
    /**
     * Files read by position by the saved-photo grid and the single-photo screen.
     */
    public static List<File> savedImages = new ArrayList<File>();
    public static int screenWidth;
    public static int screenHeight;
    /**
     * The string "null" rather than a null reference, so OptionAdapter matches no tool and shows
     * an empty list at first.
     */
    public static String selectedOption = "null";
    /**
     * Defaults to 0, which as a colour int is fully transparent black until a colour is chosen.
     */
    public static int textColor;

    public static boolean canStart(Activity activity) {
        return !activity.isFinishing();
    }

    public static ProgressDialog showProgressDialog(Activity activity) {
        ProgressDialog dialog = createProgressDialog(activity);
        dialog.show();
        return dialog;
    }

    /**
     * Builds the dialog without showing it, so the caller decides when to show it;
     * showProgressDialog does both steps.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        return dialog;
    }
}
