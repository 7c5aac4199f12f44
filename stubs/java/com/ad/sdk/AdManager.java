// Stand-in for the ad SDK's ad manager under com.ad.sdk (not served): hands on to com.ad.core.AdSdk.
package com.ad.sdk;

import android.content.Context;

public class AdManager {
    public static void loadAd(Context context, int platform, AdRequestBuilder.NativeAdBuilder builder, AdCallbacks.AdListener listener) {
        com.ad.core.AdSdk.loadNativeAd(context, platform, builder, listener);
    }

    public static void preloadAd(Context context, int platform, int adType, String adUnitId) {
        com.ad.core.AdSdk.preloadAd(context, platform, adType, adUnitId);
    }
}
