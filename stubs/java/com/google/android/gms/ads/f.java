// Stand-in for Google Mobile Ads' AdView (shrunk name f): a plain FrameLayout; a(request) loads
// (no fill unless j's test fill is set; filled, it shows the fill's headline), c() destroys (the ad
// goes, and no more callbacks).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class f extends FrameLayout {
    private b_2 adListener;

    public f(Context context) {
        super(context);
    }

    /** The unit and size matter to the ad service only, which the stand-in does not reach. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(e_2 adSize) {
    }

    public void setAdListener(b_2 adListener) {
        this.adListener = adListener;
    }

    public void a(d_2 request) {
        final String[] fill = j.fill;
        j.post(new Runnable() {
            @Override
            public void run() {
                if (fill != null && adListener != null) {
                    // A filled banner shows the fill's headline.
                    TextView headline = new TextView(getContext());
                    headline.setText(fill[0]);
                    removeAllViews();
                    addView(headline);
                }
                b_2.answer(adListener, fill != null);
            }
        });
    }

    public void c() {
        adListener = null;
        removeAllViews();
    }
}
