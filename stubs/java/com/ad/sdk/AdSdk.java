package com.ad.sdk;

import android.content.Context;

/** Stand-in for the ad SDK's entry point under com.ad.sdk (not served): hands on to com.ad.core.AdSdk. */
public class AdSdk {
    /** A preload of the ad type for the unit. */
    public static void setPreloadCount(Context context, int platform, int adType, String adUnitId) {
        com.ad.core.AdSdk.preloadAd(context, platform, adType, adUnitId);
    }

    public static void loadNativeAd(Context context, int platform, AdRequestBuilder.NativeAdBuilder builder, AdCallbacks.AdListener listener) {
        com.ad.core.AdSdk.loadNativeAd(context, platform, builder, listener);
    }

    public static void loadBannerAd(Context context, int platform, AdRequestBuilder.InlineAdBuilder builder, AdCallbacks.BannerAdListener listener) {
        com.ad.core.AdSdk.loadBannerAd(context, platform, builder, listener);
    }
}
