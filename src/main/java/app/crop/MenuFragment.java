/*
 * Shows every file in AppState.savedImages as a grid of thumbnails. The inner adapter reads that
 * list on each call, so the count and cells follow whatever it holds when the grid asks. Clicks on
 * cells and on the two buttons go to listener objects that are given this fragment.
 */
package app.crop;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import app.editor.util.AppState;

import car.racing.cars.photoframes.photoeditor.R;

/**
 * Grid of the saved photos in AppState.savedImages; a tap shows one alone, and the two buttons go
 * back to the start menu.
 */
public class MenuFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu, parent, false);
        GridView grid = rootView.findViewById(R.id.grid);
        grid.setAdapter(new ImageAdapter());
        grid.setOnItemClickListener(new ImageItemClickListener(this));
        rootView.findViewById(R.id.btn_home).setOnClickListener(new HomeButtonListener(this));
        rootView.findViewById(R.id.btn_menu).setOnClickListener(new SplashButtonListener(this));
        return rootView;
    }

    /**
     * The adapter keeps no copy of the list, so its count and cells are whatever
     * AppState.savedImages holds at each call.
     */
    class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return AppState.savedImages.size();
        }

        @Override
        public Object getItem(int position) {
            return AppState.savedImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id only stays with its file while the list
            // order is unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is never reused: every cell that is bound gets a new ImageView and a
            // freshly decoded bitmap.
            ImageView imageView = new ImageView(parent.getContext());
            // Cells fill the column width and are a fixed 300 pixels tall, and CENTER_CROP fills
            // that box without distorting the photo.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each file is decoded at full resolution on the UI thread just to fill a 300-pixel
            // cell.
            imageView.setImageBitmap(BitmapFactory.decodeFile(AppState.savedImages.get(position).getAbsolutePath()));
            return imageView;
        }
    }
}
