// Replacement for SimpleCropView's CropImageView (no registry here serves that library), written from
// its callers: an ImageView that draws the crop frame of the chosen mode over the image and cuts it
// out. The frame cannot be dragged. As in the library, a load or a crop runs later on the main
// thread, so its callbacks come after the call has returned.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends ImageView {
    public enum CropMode { FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM, CIRCLE, CIRCLE_SQUARE }

    public enum RotateDegrees { ROTATE_90D, ROTATE_M90D }

    public CropMode cropMode = CropMode.FREE;
    public int customWidth = 1;
    public int customHeight = 1;
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    // The CUSTOM mode with the ratio width:height.
    public void setCustomRatio(int width, int height) {
        customWidth = width;
        customHeight = height;
        setCropMode(CropMode.CUSTOM);
    }

    public void rotateImage(RotateDegrees degrees) {
        Bitmap src = getBitmap();
        if (src == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees == RotateDegrees.ROTATE_90D ? 90 : -90);
        setImageBitmap(Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true));
    }

    public Bitmap getBitmap() {
        return getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) getDrawable()).getBitmap() : null;
    }

    // The largest centred frame of the mode's ratio inside the image, in the image's pixels.
    public Rect getFrame(Bitmap image) {
        int w = image.getWidth(), h = image.getHeight(), rw = 1, rh = 1;
        switch (cropMode) {
            case FIT_IMAGE:
            case FREE:
                return new Rect(0, 0, w, h);
            case RATIO_4_3: rw = 4; rh = 3; break;
            case RATIO_3_4: rw = 3; rh = 4; break;
            case RATIO_16_9: rw = 16; rh = 9; break;
            case RATIO_9_16: rw = 9; rh = 16; break;
            case CUSTOM: rw = customWidth; rh = customHeight; break;
            default: break;
        }
        int fw = Math.min(w, h * rw / rh), fh = Math.min(h, w * rh / rw);
        int left = (w - fw) / 2, top = (h - fh) / 2;
        return new Rect(left, top, left + fw, top + fh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap image = getBitmap();
        if (image == null) {
            return;
        }
        RectF frame = new RectF(getFrame(image));
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        if (cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE) {
            canvas.drawOval(frame, framePaint);
        } else {
            // Only a white outline of the frame is drawn, whereas the library also dims the image
            // outside the frame and draws handles and guide lines.
            canvas.drawRect(frame, framePaint);
        }
    }

    // Loads the image at uri into the view, then calls load.onSuccess(); a failure goes to load.onError.
    public void startLoad(Uri uri, LoadCallback load) {
        handler.post(() -> load(uri, load));
    }

    public void load(Uri uri, LoadCallback load) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap image = BitmapFactory.decodeStream(in);
            if (image == null) {
                throw new IllegalArgumentException("Not an image: " + uri);
            }
            setImageBitmap(image);
        } catch (Exception e) {
            load.onError(e);
            return;
        }
        load.onSuccess();
    }

    // Cuts the frame out of the (rotated) image, hands it to crop.onSuccess, then writes it as PNG to
    // saveUri. CIRCLE leaves the outside of the circle transparent.
    public void startCrop(Uri saveUri, CropCallback crop, SaveCallback save) {
        handler.post(() -> crop(saveUri, crop, save));
    }

    public void crop(Uri saveUri, CropCallback crop, SaveCallback save) {
        Bitmap image = getBitmap();
        if (image == null) {
            Throwable e = new IllegalStateException("No image to crop");
            crop.onError(e);
            save.onError(e);
            return;
        }
        Rect f = getFrame(image);
        Bitmap cut = Bitmap.createBitmap(image, f.left, f.top, f.width(), f.height());
        if (cropMode == CropMode.CIRCLE) {
            Bitmap round = Bitmap.createBitmap(f.width(), f.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(round);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawOval(new RectF(0, 0, f.width(), f.height()), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(cut, 0, 0, paint);
            cut = round;
        }
        crop.onSuccess(cut);
        // A save that succeeds reports nothing here, whereas the library's SaveCallback also has
        // onSuccess, which is called with the saved Uri.
        try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
            cut.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            save.onError(e);
        }
    }
}
