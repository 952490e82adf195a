// Stand-in for CircularFloatingActionMenu's FloatingActionMenu under its short name c.k.a.a.a_2.
package c.k.a.a;

import android.graphics.Point;
import android.view.View;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.animation.MenuAnimationHandler;

import java.util.ArrayList;

public class a_2 extends FloatingActionMenu {
    public boolean i;
    public d_2 g;

    @SuppressWarnings("unchecked")
    public a_2(View mainView, int startAngle, int endAngle, int radius, ArrayList<b_2> items,
               MenuAnimationHandler handler, boolean animated, d_2 listener) {
        super(mainView, startAngle, endAngle, radius, (ArrayList) items, handler, animated, null);
        g = listener;
        setStateChangeListener(new MenuStateChangeListener() {
            public void onMenuOpened(FloatingActionMenu menu) {
                i = true;
                if (g != null) g.b(a_2.this);
            }

            public void onMenuClosed(FloatingActionMenu menu) {
                i = false;
                if (g != null) g.a(a_2.this);
            }
        });
    }

    public void a(boolean animated) {
        close(animated);
    }

    public Point a() {
        return getActionViewCenter();
    }

    public View b() {
        return getActivityContentView();
    }

    // FloatingActionMenu.Item: e view, a x, b y, c width, d height.
    public static class b_2 extends FloatingActionMenu.Item {
        public View e;
        public int a, b, c, d;

        public b_2(View view, int width, int height) {
            super(view, width, height);
            sync();
        }

        public b_2 sync() {
            e = view;
            a = x;
            b = y;
            c = width;
            d = height;
            return this;
        }
    }

    // FloatingActionMenu.MenuStateChangeListener: b opened, a closed.
    public interface d_2 {
        void b(a_2 menu);

        void a(a_2 menu);
    }
}
