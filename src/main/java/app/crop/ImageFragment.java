/*
 * Builds a view that shows one saved photo. The int argument "value" indexes AppState.savedImages,
 * and that file is decoded into the layout's image view.
 */
package app.crop;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.editor.util.AppState;

import car.racing.cars.photoframes.photoeditor.R;

/**
 * One saved photo, the one at the position stored under "value" in the arguments.
 */
public class ImageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image, parent, false);
        ImageView imageView = rootView.findViewById(R.id.iv_image);
        // The file is decoded at full resolution on the UI thread each time the view is created.
        // The argument must be a valid index into savedImages as the list stands at that moment.
        imageView.setImageBitmap(BitmapFactory.decodeFile(AppState.savedImages.get(getArguments().getInt("value")).getAbsolutePath()));
        return rootView;
    }
}
