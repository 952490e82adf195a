// Stand-in for CircularFloatingActionMenu's R.dimen under its short name c.k.a.a.b_2.
package c.k.a.a;

public final class b_2 {
    public static final int action_menu_radius = com.oguzdev.circularfloatingactionmenu.library.R.dimen.action_menu_radius;
}
