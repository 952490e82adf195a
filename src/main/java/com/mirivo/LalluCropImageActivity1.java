/*
 * Hosts the crop screen: onCreate inflates activity_crop, then adds a fresh CropFragment to
 * crop_container in one committed transaction. The static imagePath is read back through
 * getImagePath, and setCroppedBitmap puts a finished crop into the shared EditedImage.bitmap.
 */
package com.mirivo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import app.crop.CropFragment;
import app.editor.image.EditedImage;

import car.racing.cars.photoframes.photoeditor.R;

/**
 * The crop screen: CropFragment in the layout's container. Its crop becomes the editor's image.
 */
public class LalluCropImageActivity1 extends AppCompatActivity {
    /**
     * Null unless set: CropFragment then loads AppState.imageUri.
     */
    public static String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.crop_container, new CropFragment(), null);
        transaction.commit();
    }

    public void setCroppedBitmap(Bitmap cropped) {
        // A static field, so the crop outlives this activity; the editor's photo layer shows this
        // same bitmap once the editor resumes.
        EditedImage.bitmap = cropped;
    }

    public String getImagePath() {
        return imagePath;
    }
}
