/*
 * Feeds the tool-option list from AppState.selectedOption. Updater.load picks either a fixed array
 * of drawable ids or the current effect thumbnails. onBindViewHolder shows a thumbnail when one
 * exists for the position, otherwise the drawable. Because load reads shared state, callers switch
 * tools by setting selectedOption and then calling updater.update(), which reloads and redraws.
 * Taps go straight to the listener given at construction.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.editor.util.AppState;

import car.racing.cars.photoframes.photoeditor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The option list of the chosen tool: frames, overlays (index 0 is "no overlay") or the effect
 * thumbnails. A tap reports the option's index and drawable; for effects the index is passed as
 * both.
 */
public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.Holder> {

    /**
     * index is the tapped position. resId is the drawable id for frames and overlays, and the same
     * position again for effects.
     */
    public interface OnOptionClickListener {
        void onOptionClick(View view, int index, int resId);
    }

    /**
     * Frame drawables in list order; the tapped index points into this array.
     */
    public static final int[] FRAMES = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4,
            R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8, R.drawable.frame9,
            R.drawable.frame10, R.drawable.frame11, R.drawable.frame12, R.drawable.frame13, R.drawable.frame14,
            R.drawable.frame15, R.drawable.frame16, R.drawable.frame17, R.drawable.frame18};

    /**
     * Overlay drawables; entry 0 is the no-effect icon, so overlay n sits at index n.
     */
    public static final int[] OVERLAYS = {R.drawable.ic_no_effact, R.drawable.overlay_1, R.drawable.overlay_2,
            R.drawable.overlay_3, R.drawable.overlay_4, R.drawable.overlay_5, R.drawable.overlay_6,
            R.drawable.overlay_7, R.drawable.overlay_8, R.drawable.overlay_9, R.drawable.overlay_10,
            R.drawable.overlay_11, R.drawable.overlay_12, R.drawable.overlay_13, R.drawable.overlay_14,
            R.drawable.overlay_15};

    public Context context;
    public OnOptionClickListener listener;
    /**
     * resIds alone sets the item count, while thumbnails only supplies images; both are replaced
     * rather than cleared on each load.
     */
    public int[] resIds = new int[0];
    public List<Bitmap> thumbnails = new ArrayList<Bitmap>();
    public Updater updater = new Updater();

    public OptionAdapter(Context context, OnOptionClickListener listener) {
        this.context = context;
        this.listener = listener;
        // Loads once at construction, so the adapter starts with the options of whatever tool is
        // selected at that moment.
        updater.load();
    }

    public class Updater {
        void load() {
            String option = AppState.selectedOption;
            // A fresh empty list means frames and overlays always show their drawables, since the
            // bind-time thumbnail check then fails.
            thumbnails = new ArrayList<Bitmap>();
            if ("frames".equalsIgnoreCase(option)) {
                resIds = FRAMES;
            } else if ("overlay".equalsIgnoreCase(option)) {
                resIds = OVERLAYS;
            } else if ("effect".equalsIgnoreCase(option)) {
                // The map is synchronized per call, but copying it iterates it, so the map's own
                // lock is held for the whole copy to stop the background filler changing it
                // midway.
                synchronized (AppState.effectThumbnails) {
                    // The TreeMap sorts by key, so thumbnails come out in ascending key order
                    // whatever order they were added in. For example, keys 3, 0, 1 give list order
                    // 0, 1, 3, so position 2 holds key 3.
                    thumbnails.addAll(new TreeMap<Integer, Bitmap>(AppState.effectThumbnails).values());
                }
                resIds = new int[thumbnails.size()];
                // For effects each entry is just its own position, for example {0, 1, 2} for three
                // thumbnails, so the listener receives the position twice.
                for (int i = 0; i < resIds.length; i++) resIds[i] = i;
            } else {
                // Any other option, including the initial "null", gives an empty list.
                resIds = new int[0];
            }
        }

        /** Reloads the options of AppState.selectedOption and redraws the list. */
        public void update() {
            load();
            notifyDataSetChanged();
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView image;

        public Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // 70 dp converted to pixels. At density 2.0 that is 140 px, with a 14 px margin on each
        // side.
        int size = (int) (70 * context.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 10, size / 10, size / 10, size / 10);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Read once so that the click listener below reports the same id the cell was bound with.
        final int resId = resIds[position];
        // Thumbnails are filled only for effects, where their count equals resIds.length, so this
        // picks the bitmap there and the drawable everywhere else.
        if (position < thumbnails.size()) {
            holder.image.setImageBitmap(thumbnails.get(position));
        } else {
            holder.image.setImageResource(resId);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time; notifyDataSetChanged in update rebinds every
                // row, so it matches the refreshed data.
                listener.onOptionClick(v, position, resId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes only from resIds, so after a load that empties it the list shows
        // nothing.
        return resIds.length;
    }
}
