// Stand-in for CircularFloatingActionMenu's SubActionButton (nested a_2: its Builder) under its short name c.k.a.a.d_2.
package c.k.a.a;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.oguzdev.circularfloatingactionmenu.library.R;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

public class d_2 extends SubActionButton {
    public d_2(Activity activity, FrameLayout.LayoutParams params, View content) {
        super(activity, params, SubActionButton.THEME_LIGHT, null, content, null);
    }

    public static class a_2 {
        public Activity activity;
        public FrameLayout.LayoutParams params;
        public View e;

        public a_2(Activity activity) {
            this.activity = activity;
            int size = activity.getResources().getDimensionPixelSize(R.dimen.sub_action_button_size);
            // As in the library's Builder, every button built shares these layout params.
            params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.LEFT);
        }

        public d_2 a() {
            return new d_2(activity, params, e);
        }
    }
}
