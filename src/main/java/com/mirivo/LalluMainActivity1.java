/*
 * Runs the photo-editing screen. The user's picture is a sticker in one sticker container, a
 * rectangle sized to that picture is a sticker in a second container, and frameImage shows the
 * chosen frame drawable. Six buttons in a floating action menu all go to onClick, which stores the
 * chosen tool in AppState.selectedOption and closes the menu; MenuAnimator then shows the
 * horizontal option list, and taps on that list reach OptionClickListener. Effect and overlay
 * tasks read BaseImage.bitmap, write EditedImage.bitmap and swap it into the shared photoLayer
 * sticker. refreshPhotoViews, called from onCreate and onResume, rebuilds the views and keeps the
 * picture as Base64 PNG under the "img" preference. Saving renders mainLayout to a JPEG in a
 * public folder named after the app.
 */
package com.mirivo;

import ads.InterstitialAd;
import ads.OtherInterstitialAd;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.editor.AdLoader;
import app.editor.CameraClickListener;
import app.editor.ExitNoClickListener;
import app.editor.ExitYesClickListener;
import app.editor.GalleryClickListener;
import app.editor.RateClickListener;
import app.editor.SaveAdListener;
import app.editor.ScanCompletedListener;
import app.editor.TextChangeWatcher;
import app.editor.TextClickListener;
import app.editor.TextColorClickListener;
import app.editor.TextDialogDismissListener;
import app.editor.TextDoneClickListener;
import app.editor.adapter.FontAdapter;
import app.editor.adapter.OptionAdapter;
import app.editor.image.BaseImage;
import app.editor.image.EditedImage;
import app.editor.image.Effects;
import app.editor.image.ImagePicker;
import app.editor.model.FontItem;
import app.editor.sticker.DrawableSticker;
import app.editor.util.AppState;
import app.editor.util.AppUtils;

import car.racing.cars.photoframes.photoeditor.R;

import com.mirivo.StickerView.SinuStickerView;
import com.mirivo.StickerView1.Sinu1StickerView1;
import com.mirivo.custom.CermAnimationButton1;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.oguzdev.circularfloatingactionmenu.library.animation.DefaultAnimationHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The activity is itself the click listener for all six menu buttons. It also serves, for a
 * moment, as the colour button's listener inside the text dialog.
 */
public class LalluMainActivity1 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so the nested listeners can reach it as LalluMainActivity1.stickerView. onCreate
     * assigns it from R.id.sticker_view and locks it; opening and closing the menu clear its
     * selection.
     */
    public static SinuStickerView stickerView;

    /**
     * Holds photoLayer, the sticker that carries the picture. refreshPhotoViews empties it and
     * adds a new layer on each call, and the effect and overlay tasks add the layer again after
     * swapping its drawable.
     */
    public static Sinu1StickerView1 userPhotoView;
    /**
     * Holds one sticker made from R.drawable.rectangle and scaled to the picture's pixel size. The
     * save branch of onClick hides it before capturing, and a frame choice in the option list
     * makes it visible again.
     */
    public static Sinu1StickerView1 framePhotoView;
    /**
     * The capture canvas. captureAndSaveNew replaces it on every save, and saveBitmapToFile writes
     * this bitmap to disk.
     */
    public static Bitmap overlayBitmap;
    /**
     * The position tapped in the Effect list. ApplyEffectTask maps 1 to 19 to filters and treats 0
     * as no filter.
     */
    public int effectIndex;
    /**
     * The last filtered or overlaid result. ApplyEffectTask and ApplyOverlayTask write it on a
     * background thread just before copying it into EditedImage.bitmap.
     */
    public static Bitmap effectBitmap;
    public RelativeLayout mainLayout;
    public CermAnimationButton1 floatingButton;
    public FloatingActionMenu menuController;
    public SubActionButton overlayButton;
    public SubActionButton saveButton;
    public SubActionButton chooseButton;
    public SubActionButton framesButton;
    public SubActionButton effectButton;
    public SubActionButton textButton;
    public RecyclerView optionList;
    public OptionAdapter optionAdapter;
    public NestedScrollView scrollView;
    /**
     * The one sticker that shows the picture. refreshPhotoViews creates it only when
     * EditedImage.bitmap is non-null. The task callbacks only swap its drawable, so they rely on
     * that call having run.
     */
    public DrawableSticker photoLayer;
    public ProgressDialog progressDialog;
    public ProgressBar progressBar;
    /**
     * Source for the effect thumbnails. onCreate decodes it from a PNG copy of the app icon or of
     * the restored picture. refreshPhotoViews then replaces it with a 120x120 copy of
     * EditedImage.bitmap.
     */
    public static Bitmap thumbnailSource;
    /**
     * Built by AdLoader in onCreate. onResume loads it when it is not loaded, and the save branch
     * of onClick shows it when it is loaded and the network is up.
     */
    public InterstitialAd adHelper;
    public InterstitialAd adHelperBackup;

    public AdLoader helper;

    /**
     * The picture decoded from the "img" preference in onCreate. It stays null when nothing was
     * stored, and onCreate then falls back to the app icon for thumbnails.
     */
    public Bitmap savedBitmap;

    /**
     * Rebuilt from fontNames each time the text dialog opens. It is cleared first, so opening the
     * dialog again does not append a second copy of every font.
     */
    public List<FontItem> fontItems = new ArrayList<FontItem>();

    public Dialog textDialog;

    /**
     * Turns text into a bitmap by filling a row_bitmap layout off screen. The text is set on
     * tv_custom_text1 in lines of at most 40 characters, with the given colour and typeface. The
     * view is then measured with no size limit, laid out at that size and drawn onto an ARGB_8888
     * bitmap of the same width and height.
     */
    public static Bitmap createTextBitmap(Context context, String myword, int color, Typeface type) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_bitmap, null);
        TextView textView = view.findViewById(R.id.tv_custom_text1);
        // Breaks the text into lines of 40 characters
        for (int i = 0; i < myword.length(); i = i + 40) {
            // Text under 40 characters is set whole in the single pass. For 95 characters, the i=0
            // pass sets characters 0 to 39 and the i=40 pass appends a newline and 40 to 79. The
            // i=80 pass is past length minus 40 (55), so it appends the last 15 characters: three
            // lines. Exactly 40 characters gives one line from the i==0 branch.
            if (myword.length() < 40) {
                textView.setText(myword);
            } else if ((i > myword.length() - 40)) {
                // Reached only when fewer than 40 characters remain after i. The tail is cut at
                // the string's length, so substring never runs past the end.
                textView.append("\n");
                textView.append(myword.substring(i, myword.length()));
            } else if (i == 0)
                textView.setText(myword.substring(i, i + 40));
            else {
                textView.append("\n");
                textView.append(myword.substring(i, (i + 40)));
            }
        }
        textView.setTextColor(color);
        textView.setTypeface(type);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // An UNSPECIFIED spec lets the view report its natural size. The same spec is passed for
        // height, so neither dimension is constrained.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, widthSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        // Drawing the laid-out view onto the canvas copies its current look, text and colour
        // included, into the new bitmap.
        Canvas c = new Canvas(bitmap);
        view.draw(c);
        return bitmap;
    }

    /**
     * Opens a full-screen, title-less dialog for writing text. It has an edit field, colour, done
     * and share buttons, and a six-column grid of fonts. The done, colour, text-change and dismiss
     * behaviour lives in the app.editor listener classes; this method only wires them to the
     * dialog's views.
     */
    @SuppressLint("ResourceType")
    public void showTextDialog() {
        // Each entry is the base name of a ".ttf" asset. The font grid and fontItems follow this
        // order, and AppState.fontName has to be one of these names for createFromAsset to find
        // the file.
        final String[] fontNames = new String[]{"1", "6", "a", "ardina_script", "beyondwonderland", "coventry_garden_nf", "e", "fancy_signature", "font3", "font6", "font7", "font11", "font12", "font13", "font15", "font16", "font20", "font21", "font24", "g", "h", "h1", "h2", "h3", "h5", "h6", "h7", "h8", "h9", "h10", "h11", "h12", "h13", "h14", "h15", "h17", "h18", "h20", "h21", "i", "m", "o", "risthi2", "roselina_script", "saman", "shinthia_script", "variane"};
        // Each call builds a new Dialog, and the textDialog field then points at the newest one.
        textDialog = new Dialog(this, R.style.AppTheme);
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textDialog.setContentView(R.layout.custom_dialog);
        textDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final EditText et = textDialog.findViewById(R.id.et_text);
        RecyclerView recyclerView = textDialog.findViewById(R.id.gridview);
        final ImageView colorButton = textDialog.findViewById(R.id.iv_color);
        final ImageView doneButton = textDialog.findViewById(R.id.iv_done);
        final ImageView shareButton = textDialog.findViewById(R.id.iv_share);
        ViewGroup.LayoutParams shareParams = shareButton.getLayoutParams();
        // Scaled from AppState.screenHeight, which onCreate sets to the shorter display side. A
        // short side of 1080 px gives (int)(140.4) = 140 px.
        shareParams.height = (int) (AppState.screenHeight * 0.13d);
        et.setCursorVisible(true);
        et.setLongClickable(false);
        et.setSelection(et.length());
        et.setBackgroundResource(android.R.color.transparent);
        // A stored colour of 0 means no colour has been chosen yet, so the first open falls back
        // to colorPrimary. Fully transparent black (also 0) therefore can never be kept as a
        // choice.
        if (AppState.textColor == 0)
            AppState.textColor = getResources().getColor(R.color.colorPrimary);
        et.setTextColor(AppState.textColor);
        // The typeface comes from the assets as fontName plus ".ttf". AppState.fontName must
        // therefore name an asset file base name, like the entries in fontNames.
        et.setTypeface(Typeface.createFromAsset(getAssets(), AppState.fontName + ".ttf"));
        et.setOnFocusChangeListener(new FocusChangeListener());
        et.setOnClickListener(new TextClickListener(this, et));
        // A view keeps only its most recent click listener. TextColorClickListener, set further
        // down, is the one that handles colour taps.
        colorButton.setOnClickListener(this);
        // The dialog is shown before the text, the remaining listeners and the font grid are set.
        // Those still take effect because they attach to views of the dialog already on screen.
        if (textDialog != null && !textDialog.isShowing()) {
            textDialog.show();
        }

        // When an existing text is being edited, the field is prefilled and the cursor is put at
        // the end. AppState.currentText must then be non-null, or length() throws.
        if (AppState.isEditingText) {
            et.setText(AppState.currentText);
            et.setSelection(AppState.currentText.length());
            Typeface typeface = Typeface.createFromAsset(getAssets(), AppState.fontName + ".ttf");
            if (AppState.textColor == 0)
                AppState.textColor = getResources().getColor(R.color.colorPrimary);
        }

        // Opens the list of previously saved photos from inside the text dialog.
        shareButton.setOnClickListener(new SavedPhotosClickListener());
        doneButton.setOnClickListener(new TextDoneClickListener(this, et));
        colorButton.setOnClickListener(new TextColorClickListener(this, et));
        et.setOnEditorActionListener(new EditorActionListener());
        textDialog.setOnDismissListener(new TextDialogDismissListener(this));


        fontItems.clear();
        for (String name : fontNames) {
            FontItem fontItem = new FontItem();
            fontItem.name = name;
            fontItems.add(fontItem);
        }

        // The watcher is added after the prefill above, so putting AppState.currentText into the
        // field does not reach TextChangeWatcher.
        et.addTextChangedListener(new TextChangeWatcher(this, et));
        // Six fonts per row. The adapter gets the list, the raw names and the edit field so a
        // tapped font can be applied to the field.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 6));
        FontAdapter fontAdapter = new FontAdapter(this, fontItems, fontNames, et);
        recyclerView.setAdapter(fontAdapter);
    }

    /**
     * Any focus change on the text field, gained or lost, makes the sticker view visible.
     */
    class FocusChangeListener implements View.OnFocusChangeListener {
        public FocusChangeListener() {
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onFocusChange(View v, boolean hasFocus) {
            LalluMainActivity1.stickerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lists the saved images, newest first, and opens the final screen. When the folder is missing
     * or holds no image, it shows a toast instead.
     */
    class SavedPhotosClickListener implements View.OnClickListener {
        public SavedPhotosClickListener() {
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onClick(View v) {
            // The same public folder, named from R.string.app_name, that saveBitmapToFile writes
            // into.
            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(LalluMainActivity1.this.getString(R.string.app_name)), "");
            // Cleared on every tap, so the list matches what the folder holds right now and not
            // what an earlier tap found.
            AppState.savedImages.clear();
            if (mediaStorageDir.exists()) {
                File[] files = mediaStorageDir.listFiles(new ImageFilenameFilter());
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        AppState.savedImages.add(file);
                        // Files compare by path name, so reverseOrder sorts the names from last to
                        // first. Saved names carry a yyyyMMddHHmmss stamp, so later saves come
                        // first.
                        Collections.sort(AppState.savedImages, Collections.reverseOrder());
                    }
                }
            }
            if (AppState.savedImages.size() <= 0) {
                Toast.makeText(getApplicationContext(), "No photos available in gallery", Toast.LENGTH_SHORT).show();
            } else {
                Intent i;
                if (!LalluMainApplication.adManager.isInterstitialEnabled())
                    i = new Intent(LalluMainActivity1.this, LalluFinalScreenActivity.class);
                else if (LalluMainApplication.adManager.interstitialAd != null)
                    i = new Intent(LalluMainActivity1.this, LalluFinalScreenActivity.class);
                else
                    i = new Intent(LalluMainActivity1.this, LalluFinalScreenActivity.class);
                // CLEAR_TOP: if the final screen is already in the back stack, the activities
                // above it are finished rather than a second copy being stacked.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("id", "1");
                i.putExtra("value", "1");
                startActivity(i);
            }
        }

        /**
         * Matches the extension case-sensitively, so names ending in ".JPG" or ".PNG" are not
         * listed.
         */
        class ImageFilenameFilter implements FilenameFilter {
            public ImageFilenameFilter() {
            }

            @Override
            public boolean accept(File dir, String name) {
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))
                    return true;
                return false;
            }
        }
    }

    /**
     * On the keyboard's done action, hides the soft keyboard for the field's window.
     */
    class EditorActionListener implements TextView.OnEditorActionListener {
        public EditorActionListener() {
        }

        @Override
        @SuppressLint("WrongConstant")
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                Typeface typeface = Typeface.createFromAsset(LalluMainActivity1.this.getAssets(), AppState.fontName + ".ttf");
            }

            // Returning false leaves the action unconsumed, so the framework's default handling
            // for it still runs after the keyboard is hidden.
            return false;
        }
    }

    /**
     * Brings the screen in line with the static picture state. It applies the chosen frame. When
     * needsRefresh is set, it makes the edited picture the new base, saves it to preferences and
     * rebuilds the effect thumbnails. It then replaces both stickers and, on first load, shows the
     * option area. onCreate and onResume both call it.
     */
    @SuppressLint("WrongConstant")
    public final void refreshPhotoViews() {

        // Only frameIndex 1 up to frameResIds.length minus 1 changes the frame, so with 18 frames
        // the usable values are 1 to 17. At 0 or out of range the current frame drawable is kept.
        if (AppState.frameIndex > 0 && frameResIds.length > AppState.frameIndex)
            frameImage.setImageDrawable(getResources().getDrawable(this.frameResIds[AppState.frameIndex]));

        if (EditedImage.bitmap != null) {
            // Set by onCreate and by onActivityResult after a new photo is picked. Copying into
            // BaseImage makes later effects and overlays start from this picture.
            if (this.needsRefresh) {
                BaseImage.bitmap = EditedImage.bitmap;
                if (EditedImage.bitmap != null) {
                    if (AppState.preferences != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so the 100 is only a hint. The Base64 text under "img"
                        // is what onCreate decodes to restore the picture after a restart, and
                        // commit writes it synchronously.
                        EditedImage.bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        String encoded = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                        SharedPreferences.Editor editor = AppState.preferences.edit();
                        editor.putString("img", encoded);
                        editor.commit();
                    }

                }
            }

            // Squashed to 120x120 whatever the aspect ratio, without filtering. Thumbnails are
            // square previews, not true crops.
            thumbnailSource = Bitmap.createScaledBitmap(EditedImage.bitmap, 120, 120, false);

            if (needsRefresh) {
                AppState.effectThumbnails.clear();
                // The flag is cleared before the task starts, so the refresh onResume runs right
                // after onCreate does not start a second thumbnail task.
                needsRefresh = false;
                new EffectThumbnailTask().execute();
            }


            // The container is emptied before the new layer is added, so repeated refreshes do not
            // stack picture copies. photoLayer then points at the layer now shown.
            if (userPhotoView != null && userPhotoView.getChildCount() > 0)
                userPhotoView.removeAllViews();
            photoLayer = new DrawableSticker(new BitmapDrawable(getResources(), EditedImage.bitmap));
            userPhotoView.addSticker(photoLayer);
            if (EditedImage.bitmap != null) {
                framePhotoView.removeAllViews();
                // The rectangle is scaled to the picture's pixel width and height. For a 1200x900
                // picture the frame sticker is 1200x900, matching the photo layer.
                Bitmap rectangle = BitmapFactory.decodeResource(getResources(), R.drawable.rectangle);
                Bitmap scaledBitmap = null;
                if (rectangle != null && EditedImage.bitmap != null) {
                    scaledBitmap = Bitmap.createScaledBitmap(rectangle, EditedImage.bitmap.getWidth(), EditedImage.bitmap.getHeight(), false);
                }
                DrawableSticker layer = new DrawableSticker(new BitmapDrawable(getResources(), scaledBitmap));
                Log.e("zd", "zd");
                framePhotoView.addSticker(layer);
                framePhotoView.updateStickers();
            }
        }


        // onCreate sets firstLoad and hides the scroll view just before its refresh. This block
        // shows the scroll view once and clears the flag, so later refreshes leave it alone.
        if (AppState.firstLoad) {
            optionList.removeAllViews();
            scrollView.setVisibility(View.VISIBLE);
            AppState.firstLoad = false;
        }
    }

    /**
     * Index 0 is the "no effect" icon. The array's length, 16, also bounds the loop in
     * EffectThumbnailTask, so that task builds thumbnails only for indices 0 to 15.
     */
    public Integer[] overlayResIds = {
            R.drawable.ic_no_effact,
            R.drawable.overlay_1,
            R.drawable.overlay_2,
            R.drawable.overlay_3,
            R.drawable.overlay_4,
            R.drawable.overlay_5,
            R.drawable.overlay_6,
            R.drawable.overlay_7,
            R.drawable.overlay_8,
            R.drawable.overlay_9,
            R.drawable.overlay_10,
            R.drawable.overlay_11,
            R.drawable.overlay_12,
            R.drawable.overlay_13,
            R.drawable.overlay_14,
            R.drawable.overlay_15
    };

    /**
     * overlayResId is the drawable createOverlayBitmap decodes. An overlayIndex of 0 tells
     * ApplyOverlayTask to restore the base picture instead of blending.
     */
    public Integer overlayResId = 0;
    public int overlayIndex = 0;

    /**
     * Routes a tap in the option list by AppState.selectedOption. The check ignores case, so the
     * lower-case values stored by onClick, such as "overlay", match "Overlay" here.
     */
    public class OptionClickListener implements OptionAdapter.OnOptionClickListener {
        public OptionClickListener() {
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onOptionClick(View view, int optionIndex, int resId) {
            // An overlay needs BaseImage.bitmap. Choosing the overlay tool copies the edited
            // picture into it, so each overlay replaces the one before instead of stacking on it.
            if (AppState.selectedOption.equalsIgnoreCase("Overlay")) {
                if (BaseImage.bitmap != null) {
                    overlayResId = resId;
                    overlayIndex = optionIndex;
                    new ApplyOverlayTask().execute("");
                }
            } else if (AppState.selectedOption.equalsIgnoreCase("Frames")) {
                if (resId != 50) {
                    if (EditedImage.bitmap != null) {
                        // A frame choice rebuilds the rectangle sticker at the picture's current
                        // size and makes the container visible again after a save hid it, then
                        // sets the frame drawable.
                        framePhotoView.removeAllViews();
                        framePhotoView.setVisibility(View.VISIBLE);
                        framePhotoView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rectangle), EditedImage.bitmap.getWidth(), EditedImage.bitmap.getHeight(), false))));
                    }
                    frameImage.setImageDrawable(getResources().getDrawable(resId));
                } else if (LalluMainApplication.adManager.isInterstitialEnabled()) {
                    OtherInterstitialAd interstitialAd = LalluMainApplication.adManager.interstitialAd;
                }

            } else if (AppState.selectedOption.equalsIgnoreCase("Colors")) {
                // In this mode resId is used as a colour resource for the whole layout background,
                // which captureAndSaveNew includes in the saved image.
                mainLayout.setBackgroundColor(getResources().getColor(resId));
            } else if (AppState.selectedOption.equalsIgnoreCase("Effect")) {
                // Stored in the field before the task starts, because ApplyEffectTask reads
                // effectIndex from its background thread.
                effectIndex = optionIndex;
                new ApplyEffectTask().execute("");

            }
            // Posted to the UI thread. The effect and overlay tasks started above finish on their
            // own later, so this adapter update does not wait for their results.
            runOnUiThread(new RefreshRunnable());

        }

        class RefreshRunnable implements Runnable {
            public RefreshRunnable() {
            }

            @Override
            public void run() {
                LalluMainActivity1.this.optionAdapter.updater.update();
            }
        }
    }

    /**
     * Builds the preview for each index into AppState.effectThumbnails, keyed by position, on a
     * background thread. Index 0 is the no-effect icon and the others run the same filter that
     * ApplyEffectTask applies for that index.
     */
    public class EffectThumbnailTask extends AsyncTask {
        public Bitmap result;
        public Bitmap bm;
        public int index;

        public EffectThumbnailTask() {
        }

        @Override
        public Object doInBackground(Object[] paramsArr) {

            for (int i = 0; i < overlayResIds.length; i++) {
                index = i;
                // Each pass re-encodes thumbnailSource as PNG and decodes a new Bitmap, so every
                // filter gets its own input rather than the shared static bitmap.
                bm = thumbnailSource;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                bm = BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()));
                // The first thumbnail is the no-effect icon scaled to 100x100 with filtering, not
                // a copy of the picture.
                if (index == 0) {
                    Bitmap noEffect = BitmapFactory.decodeResource(LalluMainActivity1.this.getResources(), R.drawable.ic_no_effact);
                    noEffect = Bitmap.createScaledBitmap(noEffect, 100, 100, true);
                    ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
                    noEffect.compress(Bitmap.CompressFormat.PNG, 100, stream1);
                    AppState.effectThumbnails.put(index, BitmapFactory.decodeStream(new ByteArrayInputStream(stream1.toByteArray())));
                } else {
                    if (index == 1) {
                        result = Effects.sepia(getApplicationContext(), bm);
                    } else if (index == 2) {
                        result = Effects.greyscale(getApplicationContext(), bm);
                    } else if (index == 3) {
                        result = Effects.boostChannel(bm, 3, 50.0F);
                    } else if (index == 4) {
                        result = Effects.negative(getApplicationContext(), bm);
                    } else if (index == 5) {
                        result = Effects.brighten(getApplicationContext(), bm);
                    } else if (index == 6) {
                        result = Effects.contrast(bm);
                    } else if (index == 7) {
                        result = Effects.posterize(bm);
                    } else if (index == 8) {
                        result = Effects.saturate(getApplicationContext(), bm);
                    } else if (index == 9) {
                        result = Effects.blackAndWhite(bm);
                    } else if (index == 10) {
                        result = Effects.swapRedBlue(bm);
                    } else if (index == 11) {
                        result = Effects.sharpen(bm);
                    } else if (index == 12) {
                        result = Effects.warm(LalluMainActivity1.this.getApplicationContext(), bm);
                    } else if (index == 13) {
                        result = Effects.cool(bm);
                    } else if (index == 14) {
                        result = Effects.tint(bm, Color.CYAN);
                    } else if (index == 15) {
                        // Blur runs only on API 17 and up; older devices get the unfiltered copy.
                        // Both puts happen here and continue skips the shared put below. If blur
                        // throws, result falls back to the copy and the put after the chain stores
                        // it.
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                result = Effects.blur(LalluMainActivity1.this.getApplicationContext(), bm);
                                AppState.effectThumbnails.put(index, result);
                            } else {
                                result = bm;
                                AppState.effectThumbnails.put(index, result);
                            }
                            continue;
                        } catch (Exception e) {
                            result = bm;
                        }
                    } else if (index == 16) {
                        result = Effects.fade(getApplicationContext(), bm);
                        effectBitmap = result;
                    } else if (index == 17) {
                        result = Effects.solarize(bm);
                        effectBitmap = result;
                    } else if (index == 18) {
                        result = Effects.duotone(bm, Color.MAGENTA);
                    } else if (index == 19) {
                        result = Effects.emboss(getApplicationContext(), bm);
                    } else {
                        continue;
                    }
                    AppState.effectThumbnails.put(index, result);
                }
            }


            return null;
        }

        @Override
        public void onPostExecute(Object params) {
            super.onPostExecute(params);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }


    /**
     * Lists the 18 frame drawables that refreshPhotoViews picks from by AppState.frameIndex, and
     * starts with no overlay and no effect selected.
     */
    public LalluMainActivity1() {
        frameResIds = new Integer[]{R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4, R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8, R.drawable.frame9, R.drawable.frame10, R.drawable.frame11, R.drawable.frame12, R.drawable.frame13, R.drawable.frame14, R.drawable.frame15, R.drawable.frame16, R.drawable.frame17, R.drawable.frame18};

        overlayIndex = 0;
        effectIndex = 0;
        overlayResId = 0;
        new AppUtils();

    }

    public ImageView frameImage;

    public Integer[] frameResIds;

    /**
     * The larger and smaller display dimensions, measured in onCreate. The floating button, the
     * sub-buttons and the menu radius are sized from them.
     */
    public int longSide;

    /**
     * When true, the next refreshPhotoViews treats EditedImage.bitmap as a new picture: it saves
     * it, makes it the base and rebuilds thumbnails.
     */
    public boolean needsRefresh = false;
    public int shortSide;

    /**
     * Sets up everything only when AppState.canStart(this) allows it; otherwise none of the views,
     * ads, menu or adapters below are created.
     */
    @Override
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (AppState.canStart(this)) {
            try {
                setContentView(R.layout.activity_main);
            } catch (Exception e) {
            }


            helper = new AdLoader(this);
            adHelper = helper.createInterstitial();
            adHelperBackup = helper.createSecondInterstitial();

            // Forces landscape. onResume and onConfigurationChanged request it again.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            // The two sides are sorted whatever the orientation at this moment. A 1080x1920
            // portrait reading gives longSide 1920 and shortSide 1080, with AppState.screenWidth
            // 1920 and screenHeight 1080.
            if (width > height) {
                longSide = width;
                AppState.screenWidth = width;
                shortSide = height;
                AppState.screenHeight = height;
            } else {
                longSide = height;
                AppState.screenWidth = height;
                shortSide = width;
                AppState.screenHeight = width;
            }
            floatingButton = findViewById(R.id.floating);
            userPhotoView = findViewById(R.id.ll_user_photo);
            framePhotoView = findViewById(R.id.ll_user_photo1);
            mainLayout = findViewById(R.id.rl_main);
            RelativeLayout relativeLayout = findViewById(R.id.rl_mainlay);
            optionList = findViewById(R.id.ll_list);
            LinearLayout linearLayout = findViewById(R.id.ll_user_photo_rectangle);
            scrollView = findViewById(R.id.scroll);
            frameImage = findViewById(R.id.iv_frame);
            stickerView = findViewById(R.id.sticker_view);
            progressBar = findViewById(R.id.progress);
            FrameLayout frameLayout = findViewById(R.id.frame_sticker);
            AppState.preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // Reads the picture that refreshPhotoViews stored as Base64 PNG. Only a stored value
            // is decoded, and a decode failure leaves savedBitmap null.
            String encodedvalue = AppState.preferences.getString("img", "");
            if (!encodedvalue.equalsIgnoreCase("")) {
                byte[] decodedString = Base64.decode(encodedvalue, Base64.DEFAULT);
                savedBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                // The restored picture is used only when none is already in memory, so a picture
                // held from earlier in the same process wins.
                if (EditedImage.bitmap == null) EditedImage.bitmap = savedBitmap;
            }
            // The floating button is a square a tenth of the long side: 1920 px gives 192 px.
            int floatingSize = (int) (longSide * 0.1d);
            ViewGroup.LayoutParams floatingParams = floatingButton.getLayoutParams();
            floatingParams.width = floatingSize;
            floatingParams.height = floatingSize;
            SubActionButton.Builder buttonBuilder = new SubActionButton.Builder(this);
            ImageView chooseIcon = new ImageView(this);
            chooseIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_frame));
            chooseIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageView overlayIcon = new ImageView(this);
            overlayIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            overlayIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_brightness));
            ImageView framesIcon = new ImageView(this);
            framesIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            framesIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_frame));
            ImageView textIcon = new ImageView(this);
            textIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            textIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_text));
            ImageView effectIcon = new ImageView(this);
            effectIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_filter));
            effectIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            effectIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageView saveIcon = new ImageView(this);
            saveIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_save));
            saveIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            saveIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            // One builder makes all six buttons, with the content view set before each build. Only
            // chooseButton has its layout params resized here, to a sixth of the short side (1080
            // gives 180 px).
            buttonBuilder.setContentView(chooseIcon);
            chooseButton = buttonBuilder.build();
            ViewGroup.LayoutParams buttonParams = chooseButton.getLayoutParams();
            buttonParams.height = shortSide / 6;
            buttonParams.width = shortSide / 6;
            buttonBuilder.setContentView(overlayIcon);
            overlayButton = buttonBuilder.build();
            buttonBuilder.setContentView(framesIcon);
            framesButton = buttonBuilder.build();
            buttonBuilder.setContentView(textIcon);
            textButton = buttonBuilder.build();
            buttonBuilder.setContentView(effectIcon);
            effectButton = buttonBuilder.build();
            buttonBuilder.setContentView(saveIcon);
            saveButton = buttonBuilder.build();
            effectButton.setOnClickListener(this);
            overlayButton.setOnClickListener(this);
            framesButton.setOnClickListener(this);
            textButton.setOnClickListener(this);
            chooseButton.setOnClickListener(this);
            saveButton.setOnClickListener(this);
            // The order in which the sub-buttons are laid out around the floating button: choose,
            // frames, overlay, effect, text, save.
            final ArrayList<FloatingActionMenu.Item> menuItems = new ArrayList<>();
            menuItems.add(new FloatingActionMenu.Item(chooseButton, 0, 0));
            menuItems.add(new FloatingActionMenu.Item(framesButton, 0, 0));
            menuItems.add(new FloatingActionMenu.Item(overlayButton, 0, 0));
            menuItems.add(new FloatingActionMenu.Item(effectButton, 0, 0));
            menuItems.add(new FloatingActionMenu.Item(textButton, 0, 0));
            menuItems.add(new FloatingActionMenu.Item(saveButton, 0, 0));
            // The sub-buttons fan out from -90 to 0 degrees at a radius of half the short side,
            // and MenuAnimator handles their motion. The state listener is set on the next line
            // instead of in the constructor.
            this.menuController = new FloatingActionMenu(floatingButton, -90, 0, shortSide / 2, menuItems, new MenuAnimator(), true, null);
            menuController.setStateChangeListener(new MenuListener());
            // The option list scrolls horizontally and stays hidden until closing the menu after a
            // tool choice shows it.
            optionAdapter = new OptionAdapter(getApplicationContext(), new OptionClickListener());
            optionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            optionList.setAdapter(optionAdapter);
            scrollView.setVisibility(View.GONE);
            ByteArrayInputStream inputStream;
            // Without a restored picture, the thumbnails start from the app icon scaled to
            // 100x100. Either source goes through a PNG round trip; the 50 is only a hint for PNG.
            if (savedBitmap == null) {
                thumbnailSource = BitmapFactory.decodeResource(getResources(), R.drawable.appicon);
                thumbnailSource = Bitmap.createScaledBitmap(thumbnailSource, 100, 100, true);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                thumbnailSource.compress(Bitmap.CompressFormat.PNG, 50, stream);
                inputStream = new ByteArrayInputStream(stream.toByteArray());
            } else {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                savedBitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                inputStream = new ByteArrayInputStream(stream.toByteArray());
            }
            thumbnailSource = BitmapFactory.decodeStream(inputStream);

            // The thumbnail map lives in AppState, so thumbnails already built earlier in the
            // process are not rebuilt when the activity is created again.
            if (thumbnailSource != null && AppState.effectThumbnails.size() == 0)
                new EffectThumbnailTask().execute();

            // firstLoad and needsRefresh make the refresh below show the option area once, save
            // the picture and rebuild thumbnails from it.
            AppState.firstLoad = true;

            if (stickerView != null) {
                stickerView.setLocked(true);
            }
            if (userPhotoView != null) {
                userPhotoView.setLocked(false);
            }

            needsRefresh = true;
            refreshPhotoViews();
        }
    }

    /**
     * Puts each sub-button back to its plain transform after an animation. Opening leaves the
     * button at its place on the arc; closing moves it back to the centre and removes it from the
     * content view.
     */
    class MenuAnimator extends DefaultAnimationHandler {
        public MenuAnimator() {
        }

        @Override
        public void animateMenuOpening(Point point) {
            super.animateMenuOpening(point);
        }

        @Override
        @SuppressLint("WrongConstant")
        public void restoreSubActionViewAfterAnimation(FloatingActionMenu.Item item, ActionType actionType) {
            FrameLayout.LayoutParams rlp = (FrameLayout.LayoutParams) item.view.getLayoutParams();
            item.view.setTranslationX(0.0f);
            item.view.setTranslationY(0.0f);
            item.view.setRotation(0.0f);
            item.view.setScaleX(1.0f);
            item.view.setScaleY(1.0f);
            item.view.setAlpha(1.0f);
            if (actionType == ActionType.OPENING) {
                // item.x and item.y are the item's computed position on the arc, applied as top
                // and left margins.
                rlp.setMargins(item.x, item.y, 0, 0);
                item.view.setLayoutParams(rlp);
            } else if (actionType == ActionType.CLOSING) {
                Point point = menu.getActionViewCenter();
                // Centres the item on the main button. A centre at (500, 300) and a 100x100 item
                // give margins of (450, 250).
                rlp.setMargins(point.x - (item.width / 2), point.y - (item.height / 2), 0, 0);
                item.view.setLayoutParams(rlp);
                ((ViewGroup) menu.getActivityContentView()).removeView(item.view);
            }
            // "null" is the string sentinel for "no tool chosen". It is set by MenuListener.onMenuOpened and
            // onKeyDown, so closing the menu from those paths does not open the option list.
            if (actionType == ActionType.CLOSING && !AppState.selectedOption.equalsIgnoreCase("null")) {
                // After a tool is chosen, the scroll view and list appear, the progress bar hides,
                // the adapter refreshes for that tool and the list slides in with anim_right.
                scrollView.setVisibility(View.VISIBLE);
                optionList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                optionAdapter.updater.update();
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_right);
                animation.setStartOffset(0);
                optionList.startAnimation(animation);
            }
        }
    }

    /**
     * Opening the menu clears the chosen tool and hides the option area; both opening and closing
     * drop any sticker selection and swap the floating button's icon.
     */
    public class MenuListener implements FloatingActionMenu.MenuStateChangeListener {
        public MenuListener() {
        }

        @SuppressLint("WrongConstant")
        public void onMenuOpened(FloatingActionMenu menu) {
            AppState.selectedOption = "null";
            LalluMainActivity1.stickerView.clearSelection();
            LalluMainActivity1.stickerView.invalidate();
            // Hides the option area while the menu is open, so the list and the fanned-out buttons
            // do not show together.
            scrollView.setVisibility(View.GONE);
            floatingButton.setBackground(getResources().getDrawable(R.drawable.ic_main_cancel));
        }

        public void onMenuClosed(FloatingActionMenu menu) {
            LalluMainActivity1.stickerView.clearSelection();
            LalluMainActivity1.stickerView.invalidate();
            floatingButton.setBackground(getResources().getDrawable(R.drawable.ic_main_add));
        }
    }

    /**
     * Each branch stores selectedOption before calling menuController.close(true), because the closing
     * animation reads it to decide whether to show the option list.
     */
    @Override
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onClick(View view) {

        if (view == saveButton) {
            // When both checks below pass, nothing is saved on this click. adHelper.show() runs with
            // SaveAdListener attached instead.
            AppState.selectedOption = "save";
            menuController.close(true);
            if (Effects.isNetworkAvailable(this) && adHelper.loaded) {
                adHelper.show();
                adHelper.listener = new SaveAdListener(this);
                Toast.makeText(this, "Please choose photo first..", Toast.LENGTH_SHORT).show();
                return;
            }

            // With no picture in memory, the save button does nothing further once the menu has
            // closed.
            if (EditedImage.bitmap != null) {
                // The frame rectangle is hidden and the sticker selection dropped before the
                // capture, which runs in the task's background thread.
                framePhotoView.setVisibility(View.GONE);
                stickerView.clearSelection();
                stickerView.invalidate();
                new LalluMainActivity1.SaveImageTask().execute(new String[0]);
            }
        } else if (view == chooseButton) {
            AppState.selectedOption = "choose";
            menuController.close(true);
            // The list is rebuilt on each tap. The picker dialog opens only when camera, read and
            // write storage are all granted; otherwise the missing ones are requested together.
            missingPermissions.clear();
            int cameraCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int readCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (cameraCheck != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.CAMERA);
            }

            if (readCheck != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (writeCheck != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            Log.e("TAG", "listPermissionsNeeded===>" + missingPermissions);
            if (missingPermissions.isEmpty()) {
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dlg_camera_gallery);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();


                // Each listener gets the dialog so it can close it. The picked or captured image
                // comes back through onActivityResult.
                dialog.findViewById(R.id.tv_camera).setOnClickListener(new CameraClickListener(this, dialog));
                dialog.findViewById(R.id.tv_gallery).setOnClickListener(new GalleryClickListener(this, dialog));

            } else {
                ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 234);
            }
        } else if (view == overlayButton) {
            AppState.selectedOption = "overlay";
            optionList.removeAllViews();
            menuController.close(true);
            // The current edited picture becomes the base, so the next overlay is drawn over the
            // picture as it looks now.
            BaseImage.bitmap = EditedImage.bitmap;
        } else if (view == framesButton) {
            AppState.selectedOption = "frames";
            optionList.removeAllViews();
            // When the menu is already closed this returns early, but selectedOption has still
            // been set to "frames".
            if (!menuController.isOpen()) {
                return;
            }
            menuController.close(true);
        } else if (view == textButton) {
            AppState.selectedOption = "text";
            optionList.removeAllViews();
            menuController.close(true);
            Log.e("colo", "col");
            // The text dialog opens right away, while the menu's closing animation is still
            // running behind it.
            showTextDialog();
        } else if (view == effectButton) {
            AppState.selectedOption = "effect";
            optionList.removeAllViews();
            // Same as the overlay branch: effects start from the picture as it is when the tool is
            // chosen and replace each other instead of stacking.
            BaseImage.bitmap = EditedImage.bitmap;
            menuController.close(true);
        }

    }

    public List<String> missingPermissions = new ArrayList<>();

    @Override
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onResume() {
        super.onResume();
        if (!adHelper.loaded)
            adHelper.load();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Log.e("onresume", "onresume");
        refreshPhotoViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result except request code 1 is taken as a picked or captured image. A
        // successful result for code 1 opens the final screen instead.
        if (resultCode == RESULT_OK && requestCode != 1) {
            Uri uri = ImagePicker.getPickedImageUri(this, requestCode, resultCode, data);
            if (uri != null) {

                AppState.imageUri = uri;
                Log.e("TAG", "captureUri " + uri.getPath());
            }

            if (uri != null) {
                // The URI's path is checked as a local file; when nothing exists at that path the
                // result is dropped.
                if (!new File(uri.getPath()).exists()) {
                    return;
                }

                // Set before the crop screen starts, so the refresh in onResume on return saves
                // the new picture and rebuilds thumbnails.
                needsRefresh = true;
                Log.e("camera bitmap", "canera" + AppState.cameraBitmap);
                Intent cropIntent = new Intent(this, LalluCropImageActivity1.class);
                cropIntent.putExtra("is_from_start", false);
                startActivity(cropIntent);

            }

        } else if (resultCode == RESULT_OK && requestCode == 1) {
            Intent intent = new Intent(this, LalluFinalScreenActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Applies the filter chosen by effectIndex to BaseImage.bitmap and stores the result in
     * EditedImage.bitmap. Index 0 restores the base picture unchanged, and an index past 19 leaves
     * the edited picture as it was.
     */
    private class ApplyEffectTask extends AsyncTask<String, Void, Boolean> {
        @Override
        public Boolean doInBackground(String... s) {
            if (BaseImage.bitmap != null) {
                if (effectIndex != 0) {
                    if (effectIndex == 1) {
                        effectBitmap = Effects.sepia(getApplicationContext(), BaseImage.bitmap);
                    } else if (effectIndex == 2) {
                        effectBitmap = Effects.greyscale(getApplicationContext(), BaseImage.bitmap);
                    } else if (effectIndex == 3) {
                        Log.e("biotmap", "bitmap" + BaseImage.bitmap);
                        effectBitmap = Effects.boostChannel(BaseImage.bitmap, 3, 50.0f);
                    } else if (effectIndex == 4) {
                        effectBitmap = Effects.negative(getApplicationContext(), BaseImage.bitmap);
                    } else if (effectIndex == 5) {
                        effectBitmap = Effects.brighten(getApplicationContext(), BaseImage.bitmap);
                    } else if (effectIndex == 6) {
                        effectBitmap = Effects.contrast(BaseImage.bitmap);
                    } else if (effectIndex == 7) {
                        effectBitmap = Effects.posterize(BaseImage.bitmap);
                    } else if (effectIndex == 8) {
                        effectBitmap = Effects.saturate(getApplicationContext(), BaseImage.bitmap);
                    } else if (effectIndex == 9) {
                        effectBitmap = Effects.blackAndWhite(BaseImage.bitmap);
                    } else if (effectIndex == 10) {

                        effectBitmap = Effects.swapRedBlue(BaseImage.bitmap);
                    } else if (effectIndex == 11) {
                        effectBitmap = Effects.sharpen(BaseImage.bitmap);
                    } else if (effectIndex == 12) {
                        effectBitmap = Effects.warm(getApplicationContext(), BaseImage.bitmap);
                    } else if (effectIndex == 13) {

                        effectBitmap = Effects.cool(BaseImage.bitmap);
                    } else if (effectIndex == 14) {

                        effectBitmap = Effects.tint(BaseImage.bitmap, Color.CYAN);
                    } else if (effectIndex == 15) {
                        // On API 17 and up blur is applied, otherwise the base is used. The result
                        // is stored and the method returns here; if blur throws, the base is used
                        // and the assignment after the chain stores it.
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                effectBitmap = Effects.blur(getApplicationContext(), BaseImage.bitmap);
                            } else {
                                effectBitmap = BaseImage.bitmap;
                            }
                            EditedImage.bitmap = effectBitmap;
                            return null;
                        } catch (Exception e) {
                            effectBitmap = BaseImage.bitmap;
                        }
                    } else if (effectIndex == 16) {
                        effectBitmap = Effects.fade(getApplicationContext(), BaseImage.bitmap);
                    } else if (effectIndex == 17) {
                        effectBitmap = Effects.solarize(BaseImage.bitmap);
                    } else if (effectIndex == 18) {
                        effectBitmap = Effects.duotone(BaseImage.bitmap, Color.MAGENTA);
                    } else if (effectIndex == 19) {
                        effectBitmap = Effects.emboss(getApplicationContext(), BaseImage.bitmap);
                    } else {
                        return null;
                    }
                } else {
                    effectBitmap = BaseImage.bitmap;
                }
                EditedImage.bitmap = effectBitmap;
            }
            return null;
        }

        public ProgressDialog loadingDialog = null;

        @Override
        public void onPreExecute() {
            // AppState.showProgressDialog may return null, which the check allows for. A non-null
            // dialog cannot be cancelled while the effect runs.
            loadingDialog = AppState.showProgressDialog(LalluMainActivity1.this);
            if (loadingDialog != null) {
                loadingDialog.setCancelable(false);
            }
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            try {
                // Runs on the UI thread: the shared sticker gets the new picture and is added to
                // the container again. Errors are printed and the dialog is still dismissed after
                // the try.
                photoLayer.setDrawable(new BitmapDrawable(getResources(), EditedImage.bitmap));
                userPhotoView.addSticker(photoLayer);
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog.dismiss();
        }
    }

    /**
     * Blends the chosen overlay onto BaseImage.bitmap, or restores the base when overlayIndex is
     * 0, and stores the result in EditedImage.bitmap.
     */
    private class ApplyOverlayTask extends AsyncTask<String, Void, Boolean> {
        public Bitmap overlaid = null;

        @Override
        public Boolean doInBackground(String... s) {
            if (BaseImage.bitmap != null) {
                Log.e("overlay", "overlay");
                if (overlayIndex == 0) {
                    effectBitmap = BaseImage.bitmap;
                } else {
                    overlaid = createOverlayBitmap();
                    effectBitmap = overlaid;
                }
                EditedImage.bitmap = effectBitmap;
            }
            return null;
        }

        public ProgressDialog loadingDialog = null;

        @Override
        public void onPreExecute() {
            loadingDialog = AppState.showProgressDialog(LalluMainActivity1.this);
            if (loadingDialog != null) {
                loadingDialog.setCancelable(false);
            }
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            try {
                photoLayer.setDrawable(new BitmapDrawable(getResources(), EditedImage.bitmap));
                userPhotoView.addSticker(photoLayer);
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes a new ARGB_8888 bitmap of the base picture's size and draws the base onto it at full
     * strength. It then draws the overlay drawable, stretched to the same size, at alpha 90 of
     * 255. Where the overlay is opaque, that is about 35% overlay and 65% picture. It needs
     * BaseImage.bitmap to be non-null and overlayResId to be a decodable drawable.
     */
    public Bitmap createOverlayBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(BaseImage.bitmap.getWidth(), BaseImage.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap overlay = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), overlayResId), BaseImage.bitmap.getWidth(), BaseImage.bitmap.getHeight(), false);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(BaseImage.bitmap, 0.0f, 0.0f, new Paint());
        Paint paint = new Paint();
        paint.setAlpha(90);
        canvas.drawBitmap(overlay, 0.0f, 0.0f, paint);
        return bitmap;
    }

    @Override
    @SuppressLint("WrongConstant")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // selectedOption is reset before the menu closes, so MenuAnimator does not bring the
            // option list back while the exit prompt is up.
            AppState.selectedOption = "null";
            this.optionList.setVisibility(View.GONE);
            if (this.menuController.isOpen()) {
                this.menuController.close(true);
            }
            // A new confirmation dialog with Yes, No and Rate actions is built for each back
            // press. Returning true consumes the key, so back never leaves the screen directly.
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.choose_category_alert);
            TextView textMsg = dialog.findViewById(R.id.tv_msg);
            TextView tvYes = dialog.findViewById(R.id.tv_yes);
            TextView tvNo = dialog.findViewById(R.id.tv_no);
            TextView tvRate = dialog.findViewById(R.id.tv_rate);
            TextView tvTitle = dialog.findViewById(R.id.tv_title);
            tvTitle.setText("Confirm");
            textMsg.setText("Are you sure you want to leave page?");
            tvNo.setOnClickListener(new ExitNoClickListener(this, dialog));
            tvYes.setOnClickListener(new ExitYesClickListener(this, dialog));
            tvRate.setOnClickListener(new RateClickListener(this, dialog));
            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("Onpause", "Onpause");
    }

    /**
     * Runs the capture and write on a background thread, behind a progress dialog that cannot be
     * cancelled. Any exception is swallowed and reported as false.
     */
    public class SaveImageTask extends AsyncTask<String, Void, Boolean> {
        public File file = null;

        @Override
        public Boolean doInBackground(String... strArr) {
            Boolean result = false;
            try {
                file = LalluMainActivity1.this.captureAndSaveNew();
                // Success is a non-null file. saveBitmapToFile returns null when writing fails.
                result = file != null;
                Log.e("file", "file" + file);
            } catch (Exception e) {
            }
            return result;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(LalluMainActivity1.this, "", "Saving...", true, false);
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            // Only failure is handled here: the dialog is dismissed and a toast is shown.
            if (!bool) {
                progressDialog.dismiss();
                Toast.makeText(LalluMainActivity1.this, "Could not save the photo", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Makes a bitmap the size of mainLayout, filled red, and draws EditedImage.bitmap onto it
     * through EditedImage.matrix. It then renders mainLayout into a second bitmap and draws that
     * on top. mainLayout must already be laid out with a non-zero size, and EditedImage.bitmap
     * must be set.
     */
    public final File captureAndSaveNew() {

        overlayBitmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        Canvas canvas = new Canvas(overlayBitmap);
        canvas.drawColor(Color.RED);
        canvas.drawBitmap(EditedImage.bitmap, EditedImage.matrix, paint);
        // The layout is rendered separately: its background first, or red when it has none, then
        // View.draw paints the layout's own background and children over it.
        Bitmap layoutBitmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas layoutCanvas = new Canvas(layoutBitmap);
        Drawable background = mainLayout.getBackground();
        if (background != null) {
            background.draw(layoutCanvas);
        } else {
            layoutCanvas.drawColor(Color.RED);
        }
        mainLayout.draw(layoutCanvas);
        // Where the layout rendering is opaque, it covers the red fill and the matrix-drawn
        // picture underneath it.
        canvas.drawBitmap(layoutBitmap, 0.0f, 0.0f, paint);

        return saveBitmapToFile(overlayBitmap);
    }

    /**
     * Writes overlayBitmap, not the argument, as a JPEG into the app-named public folder and
     * returns the file. It returns null on any error.
     */
    public File saveBitmapToFile(Bitmap bitmap) {
        // The captured screen in overlayBitmap is what gets written
        Bitmap bitmapToSave = overlayBitmap;
        FileOutputStream outputStream = null;
        File file = null;
        try {

            // mkdir creates only the last directory level, and its result is not checked. If it
            // fails, opening the stream throws and the file comes back null.
            File folder = new File(Environment.getExternalStoragePublicDirectory(getString(R.string.app_name)), "");
            if (!folder.exists()) {
                folder.mkdir();
            }
            // Names carry a stamp down to the second, so two saves in the same second share a
            // name. FileOutputStream then overwrites the earlier file.
            file = new File(folder, "photoframe_img_" + new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime()) + ".jpg");


            try {
                outputStream = new FileOutputStream(file);

                // Saved at JPEG quality 100. A false result from compress is turned into an
                // exception so the catch below reports the save as failed.
                if (!bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                    throw new IOException("Could not write " + file);
                }
                // Asks the media scanner to index the new file so gallery apps can list it.
                // ScanCompletedListener gets this activity for the callback.
                MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new ScanCompletedListener(this));


            } catch (Exception e) {
                e.printStackTrace();
                // A null file tells SaveImageTask the save failed.
                file = null;
            } finally {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception e2) {
                }
            }

        } catch (Throwable th) {
            // The outer catch covers errors while building the folder or file name as well, and
            // closes the stream if it was opened.
            th.printStackTrace();
            file = null;
            if (outputStream != null) {
                try {
                    outputStream.flush();
                } catch (IOException flushError) {
                    flushError.printStackTrace();
                }
                try {
                    outputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }
        Log.e("path", "path" + file);
        return file;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Log.e("caled", "caled");
        // Requests landscape again after any configuration change this activity handles itself.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both calls only suggest a garbage collection, which the runtime may skip.
        System.gc();
        Runtime.getRuntime().gc();
    }

}
