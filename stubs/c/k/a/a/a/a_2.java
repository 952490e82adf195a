// Stand-in for CircularFloatingActionMenu's DefaultAnimationHandler under its short name c.k.a.a.a.a_2.
// The library's calls reach a(Point) and a(item, type), so subclasses override those.
package c.k.a.a.a;

import android.graphics.Point;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.animation.DefaultAnimationHandler;

public class a_2 extends DefaultAnimationHandler {
    public c.k.a.a.a_2 a;

    @Override
    public void setMenu(FloatingActionMenu menu) {
        super.setMenu(menu);
        a = (c.k.a.a.a_2) menu;
    }

    @Override
    public void animateMenuOpening(Point center) {
        a(center);
    }

    public void a(Point center) {
        super.animateMenuOpening(center);
    }

    @Override
    protected void restoreSubActionViewAfterAnimation(FloatingActionMenu.Item item, ActionType type) {
        a(((c.k.a.a.a_2.b_2) item).sync(), type == ActionType.OPENING ? b_2.a_2.OPENING : b_2.a_2.CLOSING);
    }

    public void a(c.k.a.a.a_2.b_2 item, b_2.a_2 type) {
        super.restoreSubActionViewAfterAnimation(item, type == b_2.a_2.OPENING ? ActionType.OPENING : ActionType.CLOSING);
    }
}
