/*
 * Shows an image in a crop view, lets the user pick a crop shape or ratio and rotate it, and hands
 * the cropped bitmap back to the host activity, which must be a LalluCropImageActivity1. The image
 * comes through Glide from AppState.imageUri when that is set, otherwise from the shared
 * imagePath; it loads in onViewCreated and again in onResume, and either target puts the bitmap
 * into cropView. Done checks storage and camera permissions, shows the tagged
 * ProgressDialogFragment and starts the crop, whose callback passes the bitmap to
 * returnCroppedBitmap. Two progress indicators coexist: the progressDialog field for Glide loads
 * and the tagged fragment for crops and activity-result loads, each dismissed by its own code.
 */
package app.crop;

import ads.InterstitialAd;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.editor.image.Effects;
import app.editor.util.AppState;
import app.layout.LayoutUtil;

import car.racing.cars.photoframes.photoeditor.R;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.isseiaoki.simplecropview.util.Utils;
import com.mirivo.LalluCropImageActivity1;
import com.mirivo.LalluMainApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CropFragment extends Fragment {
    /**
     * Static, so every instance shares it. It is overwritten each time onViewCreated runs.
     */
    public static String imagePath;
    /**
     * One listener instance serves every button registered in onViewCreated and dispatches on the
     * clicked view's id.
     */
    public final View.OnClickListener clickListener = new ButtonClickListener();
    public InterstitialAd interstitialAd;
    /**
     * The button fields are filled in onCreateView and read by resetButtonColors and the click
     * cases that swap backgrounds.
     */
    public Button circleButton;
    public Button circleSquareButton;
    public Button customButton;
    public CropImageView cropView;
    public Button fitImageButton;
    public Button freeButton;
    /**
     * Shown in onViewCreated before a Uri load and dismissed by the Glide target that receives the
     * bitmap; this is separate from the fragment tagged ProgressDialog.
     */
    public ProgressDialog progressDialog;
    public Button ratio16x9Button;
    public Button ratio1x1Button;
    public Button ratio3x4Button;
    public Button ratio4x3Button;
    public Button ratio9x16Button;
    public LinearLayout rootLayout;
    /**
     * Refilled by each hasAllPermissions call with the permissions still missing; buttonDone
     * requests exactly these with request code 23.
     */
    public List<String> permissionList = new ArrayList<>();



    /**
     * Receives the cropped bitmap once startCrop finishes.
     */
    public final CropCallback cropCallback = new BitmapCallback();

    public final LoadCallback loadCallback = new LoadDismissCallback();

    /**
     * Passed to startCrop beside cropCallback; on a save error it removes the tagged progress
     * fragment.
     */
    public final SaveCallback saveCallback = new ErrorDismissListener();

    public class BitmapCallback implements CropCallback {


        /**
         * If the application's manager reports it is available, the bitmap is passed on through
         * its runner; otherwise returnCroppedBitmap runs right here on the callback's thread.
         */
        public void onSuccess(Bitmap cropped) {

            if (LalluMainApplication.manager.isAvailable()) {
                LalluMainApplication.manager.runner.execute(new BitmapRunnable(this, cropped));
            } else {
                returnCroppedBitmap(CropFragment.this, cropped);
            }

        }


        @Override
        public void onError(Throwable e) {

        }

    }


    /**
     * Run by manager's runner. It hands the bitmap to returnCroppedBitmap.
     */
    public class BitmapRunnable implements Runnable {

        public final Bitmap cropped;

        /**
         * Only the bitmap is stored; the callback argument is not kept.
         */
        public BitmapRunnable(BitmapCallback callback, Bitmap cropped) {
            this.cropped = cropped;
        }

        @Override
        public void run() {
            returnCroppedBitmap(CropFragment.this, cropped);
        }

    }


    /**
     * Passed with image loads started from onActivityResult. It removes the dialog shown before
     * the load, which back cannot close, so the dialog does not stay after the load or a failure.
     */
    public class LoadDismissCallback implements LoadCallback {

        @Override
        public void onSuccess() {
            dismissProgressDialog();
        }

        @Override
        public void onError(final Throwable e) {
            dismissProgressDialog();

        }

    }


    public class ErrorDismissListener implements SaveCallback {


        @Override
        public void onError(Throwable e) {
            dismissProgressDialog();
        }

    }

    /**
     * Looks up the fragment by the same tag showProgressDialog uses and removes it. The isAdded
     * and manager checks turn a late callback, arriving after the fragment has left its activity,
     * into a no-op, and commitAllowingStateLoss lets the removal go through even after state was
     * saved.
     */
    public void dismissProgressDialog() {
        if (isAdded() && getFragmentManager() != null) {
            ProgressDialogFragment progressDialog = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("ProgressDialog");
            if (progressDialog != null) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.remove(progressDialog);
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Each call adds a new ProgressDialogFragment under the tag ProgressDialog, which must match
     * dismissProgressDialog. Two calls before a dismiss leave two fragments, and each dismiss
     * removes only the one findFragmentByTag returns.
     */
    public void showProgressDialog() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();

        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        dialogFragment.setArguments(new Bundle());
        ft.add(dialogFragment, "ProgressDialog");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The instance and its fields survive configuration changes such as rotation, but its
        // views are still recreated, so onCreateView and onViewCreated run again.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();


        // Same source choice and load settings as in onViewCreated: the Uri wins over imagePath,
        // and both use 300, 300.
        if (AppState.imageUri != null) {
            BitmapRequestBuilder<Uri, Bitmap> request = Glide.with(this).load(AppState.imageUri)
                    .asBitmap();
            // With both caches off, a file changed at the same Uri or path is read fresh each
            // time.
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.skipMemoryCache(true);
            // Glide decodes the image for a 300 by 300 target, so a large photo reaches the crop
            // view as a much smaller bitmap.
            request.override(300, 300);
            request.into(new CameraBitmapTarget());
        } else {
            BitmapRequestBuilder<String, Bitmap> request = Glide.with(this).load(imagePath)
                    .asBitmap();
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.skipMemoryCache(true);
            request.override(300, 300);

            // Unlike onViewCreated, no progress dialog is shown before these loads, so the
            // target's dismiss check simply finds nothing showing.
            request.into(new UriBitmapTarget());
        }




    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // drop the image held by the crop view
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cropView.setImageDrawable(null);
    }

    @Override
    public View onCreateView(LayoutInflater lif, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        final View rootView = lif.inflate(R.layout.fragment_main, null, false);

        // Only the fields are set here; these buttons get their click listener in onViewCreated.
        fitImageButton = rootView.findViewById(R.id.buttonFitImage);
        ratio1x1Button = rootView.findViewById(R.id.button1_1);
        ratio3x4Button = rootView.findViewById(R.id.button3_4);
        ratio4x3Button = rootView.findViewById(R.id.button4_3);
        ratio9x16Button = rootView.findViewById(R.id.button9_16);
        ratio16x9Button = rootView.findViewById(R.id.button16_9);
        freeButton = rootView.findViewById(R.id.buttonFree);
        customButton = rootView.findViewById(R.id.buttonCustom);
        circleButton = rootView.findViewById(R.id.buttonCircle);
        circleSquareButton = rootView.findViewById(R.id.buttonShowCircleButCropAsSquare);

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        TextView backButton = toolbar.findViewById(R.id.tv_back);

        // The toolbar's back text goes to BackClickListener, which finishes the activity, not to
        // the tv_back case of ButtonClickListener.
        backButton.setOnClickListener(new BackClickListener());




        return rootView;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // These only ask the runtime to run pending finalizers and collect garbage; the JVM may
        // ignore them.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        // cropView must be set here before the Glide targets or any button handler touch it.
        cropView = v.findViewById(R.id.cropImageView);
        v.findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        v.findViewById(R.id.buttonFitImage).setOnClickListener(clickListener);
        v.findViewById(R.id.button1_1).setOnClickListener(clickListener);
        v.findViewById(R.id.button3_4).setOnClickListener(clickListener);
        v.findViewById(R.id.button4_3).setOnClickListener(clickListener);
        v.findViewById(R.id.button9_16).setOnClickListener(clickListener);
        v.findViewById(R.id.button16_9).setOnClickListener(clickListener);
        v.findViewById(R.id.buttonFree).setOnClickListener(clickListener);
        v.findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        v.findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        v.findViewById(R.id.buttonCustom).setOnClickListener(clickListener);
        v.findViewById(R.id.buttonCircle).setOnClickListener(clickListener);
        v.findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(clickListener);

        rootLayout = v.findViewById(R.id.layout_root);
        LayoutUtil.adjust(rootLayout);
        // imagePath is read from a newly constructed LalluCropImageActivity1, not from the host
        // activity, and replaces the static value for every instance.
        imagePath = new LalluCropImageActivity1().getImagePath();

        if (AppState.imageUri != null) {
            // An existing dialog that is still showing is reused, so with the retained instance a
            // second onViewCreated does not stack another.
            if ((progressDialog == null) || !progressDialog.isShowing()) {
                progressDialog = AppState.createProgressDialog(getActivity());
                progressDialog.show();
            }
            Log.e("TAG", "image uri1111:==>" + AppState.imageUri);
             BitmapRequestBuilder<Uri, Bitmap> request = Glide.with(this).load(AppState.imageUri)
                    .asBitmap();
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.skipMemoryCache(true);
            request.override(300, 300);

            request.into(new CameraBitmapTarget());



        } else if (AppState.imageUri != null || imagePath != null) {

              BitmapRequestBuilder<String, Bitmap> request = Glide.with(this).load(imagePath)
                    .asBitmap();
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.skipMemoryCache(true);
            request.override(300, 300);

            request.into(new UriBitmapTarget());



        }
    }



    class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each mode case resets every mode button to windowBackground and then paints the
            // pressed one colorPrimary, so exactly one mode stays highlighted.
            switch (v.getId()) {
                case R.id.tv_back: {

                    // The interstitial is shown only when the network is up and the ad reports
                    // loaded; otherwise the activity handles back as usual.
                    if (Effects.isNetworkAvailable(getActivity()) && interstitialAd.loaded) {

                        interstitialAd.show();
                    } else {
                        getActivity().onBackPressed();

                    }
                    break;


                }

                case R.id.buttonDone:
                    // When a permission is missing, the request goes out and no crop starts; the
                    // user has to press Done again after granting.
                    if (hasAllPermissions(CropFragment.this))
                    {
                        showProgressDialog();
                        // The result is saved to a file named cropped in the app cache directory;
                        // cropCallback gets the bitmap and saveCallback handles a save failure.
                        cropView.startCrop(
                                Uri.fromFile(new File(getActivity().getCacheDir(), "cropped")), cropCallback, saveCallback);

                    }
                    else
                    {
                        ActivityCompat.requestPermissions(getActivity(),
                                permissionList.toArray(new String[permissionList.size()]),
                                23);
                    }


                    break;
                case R.id.buttonCustom:
                    resetButtonColors(CropFragment.this);
                    customButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    // A 7:5 custom ratio gives a frame whose width is 1.4 times its height.
                    cropView.setCustomRatio(7, 5);
                    break;
                case R.id.buttonCircle:
                    resetButtonColors(CropFragment.this);
                    circleButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE);
                    break;
                case R.id.button1_1:
                    resetButtonColors(CropFragment.this);
                    // findViewById on the button finds the button itself, because a view matches
                    // its own id.
                    ratio1x1Button.findViewById(R.id.button1_1).setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                    cropView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.button3_4:
                    resetButtonColors(CropFragment.this);
                    ratio3x4Button.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.button4_3:
                    resetButtonColors(CropFragment.this);
                    ratio4x3Button.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.button9_16:
                    resetButtonColors(CropFragment.this);
                    ratio9x16Button.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.button16_9:
                    resetButtonColors(CropFragment.this);
                    ratio16x9Button.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case R.id.buttonFree:
                    resetButtonColors(CropFragment.this);
                    freeButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                case R.id.buttonFitImage:
                    resetButtonColors(CropFragment.this);
                    fitImageButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                case R.id.buttonRotateLeft:
                    // Rotation leaves the selected mode and its highlight as they are, so no reset
                    // is needed.
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                case R.id.buttonShowCircleButCropAsSquare:
                    resetButtonColors(CropFragment.this);
                    circleSquareButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    break;
                default:
                    break;
            }

        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // overridePendingTransition right after finish makes the left_in and right_out
            // animations apply to this exit.
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }


    }



    /**
     * Covers all ten mode buttons and leaves Done and the rotate buttons alone; callers run it
     * before highlighting the new choice.
     */
    public static void resetButtonColors(CropFragment fragment) {
        fragment.fitImageButton.setBackgroundColor(fragment.getResources().getColor(R.color.windowBackground));
        fragment.ratio1x1Button.setBackgroundColor(fragment.getResources().getColor(R.color.windowBackground));
        fragment.ratio3x4Button.setBackgroundColor(fragment.getResources().getColor(R.color.windowBackground));
        fragment.ratio4x3Button.setBackgroundColor(fragment.getResources().getColor(R.color.windowBackground));
        fragment.ratio9x16Button.setBackgroundColor(fragment.getResources().getColor(R.color.windowBackground));
        fragment.ratio16x9Button.setBackgroundColor(fragment.getResources().getColor(R.color.windowBackground));
        fragment.freeButton.setBackgroundColor(fragment.getResources().getColor(R.color.windowBackground));
        fragment.customButton.setBackgroundColor(fragment.getResources().getColor(R.color.windowBackground));
        fragment.circleButton.setBackgroundColor(fragment.getResources().getColor(R.color.windowBackground));
        fragment.circleSquareButton.setBackgroundColor(fragment.getResources().getColor(R.color.windowBackground));
    }

    /**
     * Called either directly from onSuccess or from BitmapRunnable. If the fragment is detached
     * and has no activity, the bitmap is dropped. Otherwise the host must be a
     * LalluCropImageActivity1, or the cast throws ClassCastException, and the activity finishes
     * once the bitmap is set.
     */
    public static void returnCroppedBitmap(CropFragment fragment, Bitmap cropped) {
        if (fragment.getActivity() != null) {
            ((LalluCropImageActivity1) fragment.getActivity()).setCroppedBitmap(cropped);
            fragment.getActivity().finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any other result, or another request code, is ignored.
        if (((requestCode == 10011) && (resultCode == Activity.RESULT_OK)))
        {
            // Both accepted requests show the progress fragment, and loadCallback removes it on
            // success or error.
            showProgressDialog();
            cropView.startLoad(intent.getData(), loadCallback);
        } else  if ((requestCode == 10012 && resultCode == Activity.RESULT_OK))
        {
            showProgressDialog();

            // Request 10012 passes the whole intent through Utils.ensureUriPermission and loads
            // the Uri that returns, while 10011 loads intent.getData() as it stands.
            cropView.startLoad(Utils.ensureUriPermission(getContext(), intent), loadCallback);
        }
    }




    /**
     * These static accessors read the instance fields; the Glide targets below reach cropView and
     * progressDialog through them.
     */
    public static CropImageView getCropView(CropFragment fragment) {
        return fragment.cropView;
    }

    public static ProgressDialog getProgressDialog(CropFragment fragment) {
        return fragment.progressDialog;
    }

    public static List getPermissionList(CropFragment fragment) {
        return fragment.permissionList;
    }

    public static InterstitialAd getInterstitialAd(CropFragment fragment) {
        return fragment.interstitialAd;
    }

    /**
     * Rebuilds permissionList on each call, adding write storage, read storage and camera in that
     * order for each one not granted, and returns true only if the list ends up empty. Example:
     * storage granted and camera denied gives a list holding only CAMERA and returns false.
     */
    public static boolean hasAllPermissions(CropFragment fragment) {
        fragment.permissionList.clear();
        int permissionStorage = ContextCompat.checkSelfPermission(fragment.getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionReadBitmap = ContextCompat.checkSelfPermission(fragment.getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE);

        int permissionCamera = ContextCompat.checkSelfPermission(fragment.getActivity(),
                Manifest.permission.CAMERA);


        if (permissionStorage != PackageManager.PERMISSION_GRANTED) {

            AppState.permissionName = "storage.";
            fragment.permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionReadBitmap != PackageManager.PERMISSION_GRANTED) {

            AppState.permissionName = "storage.";
            fragment.permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {

            // The camera label is used only while permissionName is still null; otherwise the
            // label already there, whether set above or by an earlier call, stays unchanged.
            if (AppState.permissionName == null)
                AppState.permissionName = "camera.";
            else
                AppState.permissionName = ("" + AppState.permissionName);
            fragment.permissionList.add(Manifest.permission.CAMERA);
        }

        return fragment.permissionList.isEmpty();
    }


    class UriBitmapTarget extends SimpleTarget<Bitmap> {

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            // Serves imagePath loads, for which onViewCreated shows no dialog, so the dismiss
            // below runs only if a dialog happens to be showing.
            getCropView(CropFragment.this).setImageBitmap(resource);
            Log.e("TAG", "image uri1111:==>" + AppState.imageUri);
            if (getProgressDialog(CropFragment.this) != null && getProgressDialog(CropFragment.this).isShowing())
                getProgressDialog(CropFragment.this).dismiss();

        }

    }

    class CameraBitmapTarget extends SimpleTarget<Bitmap> {

        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
            // Serves AppState.imageUri loads; the null and isShowing checks skip dismiss when the
            // load came from onResume and no dialog was shown.
            getCropView(CropFragment.this).setImageBitmap(bitmap);

            if (getProgressDialog(CropFragment.this) != null && getProgressDialog(CropFragment.this).isShowing()) {

                Log.e("TAG", "image uri1111:==>camera" + AppState.imageUri);
                getProgressDialog(CropFragment.this).dismiss();
            }


        }

    }
}
