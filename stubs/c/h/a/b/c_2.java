// Stand-in for SimpleCropView's LoadCallback under its short name c.h.a.b.c_2.
package c.h.a.b;

public interface c_2 {
    // onSuccess
    void a();

    // onError
    void a(Throwable e);
}
