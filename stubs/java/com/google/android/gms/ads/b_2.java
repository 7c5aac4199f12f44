// Stand-in for Google Mobile Ads' AdListener (shrunk name b_2): a() loaded, a(int) failed to load,
// b() opened, c() closed; d(), e(), f() are the other events, which this stand-in never sends.
package com.google.android.gms.ads;

public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    /** Answers a load: a() when filled, else a(3), no fill; nothing for a null listener. */
    static void answer(b_2 listener, boolean filled) {
        if (listener == null) {
            return;
        }
        if (filled) {
            listener.a();
        } else {
            listener.a(3);
        }
    }
}
