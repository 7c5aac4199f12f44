package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' AdView (shrunk name f): a plain FrameLayout; a(request) loads
 * (no fill unless j's test fill is set), c() destroys (no more callbacks).
 */
public class f extends FrameLayout {
    private String adUnitId;
    private e_2 adSize;
    private b_2 adListener;

    public f(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(b_2 adListener) {
        this.adListener = adListener;
    }

    public void a(d_2 request) {
        final boolean filled = j.fill != null;
        j.post(new Runnable() {
            @Override
            public void run() {
                b_2.answer(adListener, filled);
            }
        });
    }

    public void c() {
        adListener = null;
    }
}
