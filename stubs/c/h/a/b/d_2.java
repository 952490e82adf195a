// Stand-in for SimpleCropView's SaveCallback under its short name c.h.a.b.d_2.
package c.h.a.b;

public interface d_2 {
    // onError
    void a(Throwable e);
}
