// Stand-in for the ad SDK's entry point (not served), and the one core of the stand-in: every
// load, preload, show, is-loaded and destroy call (also those under com.ad.sdk and com.ads.core)
// goes to the adapter registered for its platform, by ad type (0 banner, 1 interstitial, 2 native,
// 3 rewarded) and unit id. init registers the project's AdMobAdapter as platform 1; until then, and
// for any other platform, calls are dropped.
package com.ad.core;

import android.content.Context;

import com.adsdk.core.adapter.AdAdapter;
import com.adsdk.core.listener.BannerAdListener;
import com.adsdk.core.listener.NativeAdListener;
import com.adsdk.core.model.BannerAdInfo;
import com.adsdk.core.model.InterstitialAdInfo;
import com.adsdk.core.model.NativeAdInfo;
import com.cynelin.ads.AdMobAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdSdk {

    private static final Map<Integer, AdAdapter> adapters = new ConcurrentHashMap<>();

    public static void init(Context context) {
        if (!adapters.containsKey(1)) {
            AdAdapter adapter = new AdMobAdapter();
            adapter.init(context);
            adapters.put(1, adapter);
        }
    }

    /** Loads the interstitial; its show events reach the listener too. */
    public static void loadAd(Context context, int platform, AdRequestBuilder.Builder builder, AdCallbacks.AdListener listener) {
        AdAdapter adapter = adapters.get(platform);
        if (adapter != null) {
            adapter.loadInterstitialAd(context, new InterstitialAdInfo(builder.adUnitId), listener);
        }
    }

    /** Shows the loaded interstitial. */
    public static void loadAd(Context context, int platform, AdRequestBuilder.Builder builder, AdCallbacks.LoadListener listener) {
        AdAdapter adapter = adapters.get(platform);
        if (adapter != null) {
            adapter.showInterstitialAd(context, new InterstitialAdInfo(builder.adUnitId), listener);
        }
    }

    public static boolean isAdLoaded(Context context, int platform, AdRequestBuilder.Builder builder) {
        AdAdapter adapter = adapters.get(platform);
        return adapter != null && adapter.isInterstitialAdLoaded(context, new InterstitialAdInfo(builder.adUnitId));
    }

    /** Loads an ad of the type with no listener. */
    public static void preloadAd(Context context, int platform, int adType, String adUnitId) {
        AdAdapter adapter = adapters.get(platform);
        if (adapter == null) {
            return;
        }
        if (adType == 0) {
            adapter.loadBannerAd(context, new BannerAdInfo(adUnitId, 0), null);
        } else if (adType == 1) {
            adapter.loadInterstitialAd(context, new InterstitialAdInfo(adUnitId), null);
        } else if (adType == 2) {
            adapter.loadNativeAd(context, new NativeAdInfo(adUnitId, 0), null);
        }
    }

    public static void loadBannerAd(Context context, int platform, AdRequestBuilder.Builder builder, BannerAdListener listener) {
        AdAdapter adapter = adapters.get(platform);
        if (adapter != null) {
            adapter.loadBannerAd(context, new BannerAdInfo(builder.adUnitId, builder.adSize), listener);
        }
    }

    public static void loadNativeAd(Context context, int platform, AdRequestBuilder.Builder builder, NativeAdListener listener) {
        AdAdapter adapter = adapters.get(platform);
        if (adapter != null) {
            adapter.loadNativeAd(context, new NativeAdInfo(builder.adUnitId, builder.layoutId), listener);
        }
    }

    public static void destroyAd(Context context, int platform, int adType, String adUnitId) {
        AdAdapter adapter = adapters.get(platform);
        if (adapter != null) {
            adapter.destroyAd(context, adType, adUnitId);
        }
    }
}
