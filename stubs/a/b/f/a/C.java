// Stand-in for the support library's FragmentTransaction under its short name a.b.f.a.C.
package a.b.f.a;

public abstract class C {
    public abstract void a(j fragment);

    public abstract int a();

    public abstract int b();
}
