// Stand-in for the ad SDK's ad manager under com.ads.core (not served): hands on to com.ad.core.AdSdk.
package com.ads.core;

import android.content.Context;

public class AdManager {
    public static void loadAd(Context context, int platform, AdRequestBuilder.Builder builder, AdListeners.BannerAdListener listener) {
        com.ad.core.AdSdk.loadBannerAd(context, platform, builder, listener);
    }

    public static void loadAd(Context context, int platform, AdRequestBuilder.NativeAdRequest builder, AdListeners.NativeAdListener listener) {
        com.ad.core.AdSdk.loadNativeAd(context, platform, builder, listener);
    }

    public static void loadNativeAd(Context context, int platform, AdRequest.NativeBuilder builder, AdEvents.AdListener listener) {
        com.ad.core.AdSdk.loadNativeAd(context, platform, builder, listener);
    }

    public static void destroyAd(Context context, int platform, int adType, String adUnitId) {
        com.ad.core.AdSdk.destroyAd(context, platform, adType, adUnitId);
    }
}
