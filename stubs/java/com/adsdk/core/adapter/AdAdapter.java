// Stand-in for the ad SDK's platform adapter (not served): what com.ad.core.AdSdk hands each call
// to. Ad types: 0 banner, 1 interstitial, 2 native, 3 rewarded.
package com.adsdk.core.adapter;

import android.content.Context;

import com.adsdk.core.listener.AdShowListener;
import com.adsdk.core.listener.BannerAdListener;
import com.adsdk.core.listener.InterstitialAdListener;
import com.adsdk.core.listener.NativeAdListener;
import com.adsdk.core.model.BannerAdInfo;
import com.adsdk.core.model.InterstitialAdInfo;
import com.adsdk.core.model.NativeAdInfo;

public abstract class AdAdapter {
    public abstract void init(Context context);

    public abstract void destroyAd(Context context, int adType, String adUnitId);

    public abstract void loadBannerAd(Context context, BannerAdInfo info, BannerAdListener listener);

    public abstract void loadInterstitialAd(Context context, InterstitialAdInfo info, InterstitialAdListener listener);

    public abstract void loadNativeAd(Context context, NativeAdInfo info, NativeAdListener listener);

    public abstract boolean isInterstitialAdLoaded(Context context, InterstitialAdInfo info);

    public abstract boolean showInterstitialAd(Context context, InterstitialAdInfo info, AdShowListener listener);
}
