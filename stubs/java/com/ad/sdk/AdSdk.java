// Stand-in for the ad SDK's entry point under com.ad.sdk (not served): hands on to com.ad.core.AdSdk.
package com.ad.sdk;

import android.content.Context;

public class AdSdk {
    /**
     * How many ads of the unit to keep loaded: 0 destroys the unit's ads; more keeps the unit
     * preloaded, as a native unit, which is how the callers that give a count use theirs.
     */
    public static void setPreloadCount(Context context, int platform, int count, String adUnitId) {
        if (count == 0) {
            for (int adType = 0; adType <= 3; adType++) {
                com.ad.core.AdSdk.destroyAd(context, platform, adType, adUnitId);
            }
        } else {
            com.ad.core.AdSdk.preloadAd(context, platform, 2, adUnitId);
        }
    }

    public static void loadNativeAd(Context context, int platform, AdRequestBuilder.NativeAdBuilder builder, AdCallbacks.AdListener listener) {
        com.ad.core.AdSdk.loadNativeAd(context, platform, builder, listener);
    }

    public static void loadBannerAd(Context context, int platform, AdRequestBuilder.InlineAdBuilder builder, AdCallbacks.BannerAdListener listener) {
        com.ad.core.AdSdk.loadBannerAd(context, platform, builder, listener);
    }
}
