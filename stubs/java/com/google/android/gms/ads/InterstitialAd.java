// Stand-in for Google Mobile Ads' InterstitialAd: loadAd(request) loads (no fill unless MobileAds'
// test fill is set); show() shows a loaded ad once (listener onAdOpened, then onAdClosed).
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** The unit matters to the ad service only, which the stand-in does not reach. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = false;
        final boolean filled = MobileAds.fill != null;
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                loaded = filled;
                AdListener.answer(adListener, filled);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdOpened();
                    adListener.onAdClosed();
                }
            }
        });
    }
}
