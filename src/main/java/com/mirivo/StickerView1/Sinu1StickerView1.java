/*
 * Reuses SinuStickerView unchanged except for its move hook, which both placement and dragging
 * call after a sticker's matrix changes.
 */
package com.mirivo.StickerView1;

import android.content.Context;
import android.util.AttributeSet;

import app.editor.image.EditedImage;
import app.editor.sticker.DrawableSticker;

import car.racing.cars.photoframes.photoeditor.R;

import com.mirivo.StickerView.SinuStickerView;

/**
 * The photo and frame layers. The photo layer (ll_user_photo) keeps EditedImage.matrix equal to
 * its photo sticker's matrix.
 */
public class Sinu1StickerView1 extends SinuStickerView {
    public Sinu1StickerView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onStickerMoved(DrawableSticker sticker) {
        // Matrix.set copies the values, so later changes to the sticker reach EditedImage.matrix
        // only through this hook; the frame layer never writes it.
        if (getId() == R.id.ll_user_photo)
            EditedImage.matrix.set(sticker.matrix);
    }
}
