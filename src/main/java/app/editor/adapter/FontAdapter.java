/*
 * Lists fonts as "Abc" samples, each drawn in its own typeface. Tapping one stores its name in
 * AppState.fontName, from which TextDoneClickListener loads the same asset, and applies the
 * typeface to the text box as a preview.
 */
package app.editor.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import app.editor.model.FontItem;
import app.editor.util.AppState;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.Holder> {
    public Activity activity;
    public List<FontItem> items;
    public String[] names;
    public EditText et;

    public FontAdapter(Activity activity, List<FontItem> items, String[] names, EditText et) {
        this.activity = activity;
        this.items = items;
        this.names = names;
        this.et = et;
    }

    /**
     * The holder wraps the bare TextView that onCreateViewHolder builds, so no layout file is
     * involved.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public TextView text;

        public Holder(TextView v) {
            super(v);
            text = v;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row shows the same sample text, so only the typeface set in onBindViewHolder tells
        // the rows apart.
        TextView tv = new TextView(activity);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(18);
        tv.setPadding(8, 16, 8, 16);
        tv.setText("Abc");
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String name = items.get(position).name;
        // The typeface is loaded from assets on every bind, including rebinds while scrolling; the
        // asset name is the item's name plus ".ttf".
        final Typeface typeface = Typeface.createFromAsset(activity.getAssets(), name + ".ttf");
        holder.text.setTypeface(typeface);
        // Each bind sets a new listener in place of the old one, so a recycled holder reports the
        // font of its current position. name and typeface are final so the listener can capture
        // them.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.fontName = name;
                et.setTypeface(typeface);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
