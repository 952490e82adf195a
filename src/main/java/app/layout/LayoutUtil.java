/*
 * Resizes a LinearLayout to its display's full pixel width and height, read from the
 * DisplayMetrics of the layout's own resources.
 */
package app.layout;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Sizes layouts to the display.
 */
public class LayoutUtil {
    /**
     * The layout's width and height become the display's. A layout inflated without a parent has no
     * layout params yet, so they are made here.
     */
    public static void adjust(LinearLayout layout) {
        DisplayMetrics metrics = layout.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        params.width = metrics.widthPixels;
        params.height = metrics.heightPixels;
        // setLayoutParams makes the view request a new layout, so the new size takes effect even
        // when params was already the layout's own object.
        layout.setLayoutParams(params);
    }
}
