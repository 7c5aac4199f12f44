// Stand-in for Google Mobile Ads' MobileAds; the ad service itself is not available, so every
// request of this stand-in (AdView banner, InterstitialAd, AdLoader native) answers "no fill": the
// listener's onAdFailedToLoad(3) is posted on the main looper.
//
// Test fill, for a test's own use only: MobileAds.setTestFill(headline, body, advertiser,
// callToAction) makes every request sent afterwards fill instead (banner: listener onAdLoaded,
// showing the headline; interstitial: loaded, listener onAdLoaded, and show() shows it: listener
// onAdOpened then onAdClosed; native: a UnifiedNativeAd with those texts to the unified-ad
// listener), until MobileAds.clearTestFill().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {

    static volatile String[] fill;

    /** Nothing to set up. */
    public static void initialize(Context context) {
    }

    public static void setTestFill(String headline, String body, String advertiser, String callToAction) {
        fill = new String[]{headline, body, advertiser, callToAction};
    }

    public static void clearTestFill() {
        fill = null;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
