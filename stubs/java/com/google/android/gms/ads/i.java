// Stand-in for Google Mobile Ads' InterstitialAd (shrunk name i): a(unitId), a(listener),
// a(request) loads (no fill unless j's test fill is set), a() is-loaded, b() shows a loaded ad
// once (listener b() opened, then c() closed).
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    private b_2 adListener;
    private boolean loaded;

    public i(Context context) {
    }

    /** The unit matters to the ad service only, which the stand-in does not reach. */
    public void a(String adUnitId) {
    }

    public void a(b_2 adListener) {
        this.adListener = adListener;
    }

    public void a(d_2 request) {
        loaded = false;
        final boolean filled = j.fill != null;
        j.post(new Runnable() {
            @Override
            public void run() {
                loaded = filled;
                b_2.answer(adListener, filled);
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        j.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.b();
                    adListener.c();
                }
            }
        });
    }
}
