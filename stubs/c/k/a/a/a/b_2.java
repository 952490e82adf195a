// Stand-in for CircularFloatingActionMenu's MenuAnimationHandler under its short name c.k.a.a.a.b_2:
// it holds the short name a_2 of MenuAnimationHandler.ActionType.
package c.k.a.a.a;

public abstract class b_2 {
    public enum a_2 {OPENING, CLOSING}
}
