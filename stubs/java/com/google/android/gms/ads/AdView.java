// Stand-in for Google Mobile Ads' AdView: a plain FrameLayout; loadAd(request) loads (no fill
// unless MobileAds' test fill is set; filled, it shows the fill's headline), destroy() destroys (the
// ad goes, and no more callbacks).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /** The unit and size matter to the ad service only, which the stand-in does not reach. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final String[] fill = MobileAds.fill;
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (fill != null && adListener != null) {
                    // A filled banner shows the fill's headline.
                    TextView headline = new TextView(getContext());
                    headline.setText(fill[0]);
                    removeAllViews();
                    addView(headline);
                }
                AdListener.answer(adListener, fill != null);
            }
        });
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
