package com.mirivo;

import a.b.g.a.m;

import android.graphics.Bitmap;
import android.os.Bundle;

import app.crop.CropFragment;
import app.editor.image.EditedImage;

import car.racing.cars.photoframes.photoeditor.R;

/**
 * The crop screen: CropFragment in the layout's container. Its crop becomes the editor's image.
 */
public class LalluCropImageActivity1 extends m {
    /**
     * Null unless set: CropFragment then loads AppState.imageUri.
     */
    public static String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        a.b.f.a.c_2 transaction = (a.b.f.a.c_2) d().a();
        transaction.a(R.id.crop_container, new CropFragment(), null, 1);
        transaction.a();
    }

    public void setCroppedBitmap(Bitmap cropped) {
        EditedImage.bitmap = cropped;
    }

    public String getImagePath() {
        return imagePath;
    }
}
