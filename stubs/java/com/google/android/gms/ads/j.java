// Stand-in for Google Mobile Ads' MobileAds (shrunk name j); the ad service itself is not
// available, so every request of this stand-in (f banner, i interstitial, c_2 native) answers
// "no fill": the listener's a(3) is posted on the main looper.
//
// Test fill, for a test's own use only: j.setTestFill(headline, body, advertiser, callToAction)
// makes every request sent afterwards fill instead (banner: listener a(), showing the headline;
// interstitial: loaded, listener a(), and b() shows it: listener b() opened then c() closed; native:
// a UnifiedNativeAd with those texts to the unified-ad listener), until j.clearTestFill().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class j {

    static volatile String[] fill;

    /** initialize: nothing to set up. */
    public static void a(Context context) {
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
