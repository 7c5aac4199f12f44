/*
 * Adapts AdMob to the shared AdAdapter contract. init() starts the SDK, and each load call passes
 * its unit id to a per-unit wrapper kept in one of four concurrent maps. destroyAd() picks the map
 * by type code, releases the wrapper and removes its entry. Interstitial checks and show() go
 * through the same map, so they only see units loaded through this adapter and not yet destroyed.
 */
package com.cynelin.ads;

import android.content.Context;

import com.adsdk.core.adapter.AdAdapter;
import com.adsdk.core.listener.AdShowListener;
import com.adsdk.core.listener.BannerAdListener;
import com.adsdk.core.listener.InterstitialAdListener;
import com.adsdk.core.listener.NativeAdListener;
import com.adsdk.core.model.BannerAdInfo;
import com.adsdk.core.model.InterstitialAdInfo;
import com.adsdk.core.model.NativeAdInfo;
import com.google.android.gms.ads.MobileAds;
import com.cynelin.admob.BannerAd;
import com.cynelin.admob.InterstitialAd;
import com.cynelin.admob.NativeAd;
import com.cynelin.admob.RewardedAd;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Keeps one wrapper per ad unit id for each ad type. A repeat load reuses the stored wrapper, with
 * the repeat load's context, instead of creating another.
 */
public class AdMobAdapter extends AdAdapter {

    /**
     * Each map is keyed by ad unit id; the same id can appear in several maps, each entry managed
     * on its own.
     */
    private ConcurrentMap<String, BannerAd> bannerAds=new ConcurrentHashMap<>();
    private ConcurrentMap<String, InterstitialAd> interstitialAds = new ConcurrentHashMap<>();
    private ConcurrentMap<String, RewardedAd> rewardAds = new ConcurrentHashMap<>();
    private ConcurrentMap<String, NativeAd> nativeAds = new ConcurrentHashMap<>();

    /**
     * Destroys with the caller's context before removing the entry; an unknown id does nothing.
     */
    private void destroyRewardAd(Context context, String adUnitId) {
        if(rewardAds.containsKey(adUnitId)){
            rewardAds.get(adUnitId).destroy(context);
            rewardAds.remove(adUnitId);
        }
    }

    private void loadBanner(Context context, String adUnitId, int adSize, BannerAdListener listener) {
        BannerAd bannerAd;
        if(bannerAds.containsKey(adUnitId)){
            bannerAd=bannerAds.get(adUnitId);
        }else{
            bannerAd=new BannerAd();
            bannerAds.put(adUnitId,bannerAd);
        }
        // The listener passed here replaces the previous load's listener, because BannerAd
        // destroys its old view first.
        bannerAd.load(context,adUnitId,adSize,listener);
    }

    private void loadNative(Context context, String adUnitId, int layoutId, NativeAdListener listener) {
        NativeAd nativeAd;
        if(nativeAds.containsKey(adUnitId)){
            nativeAd=nativeAds.get(adUnitId);
        }else{
            // The constructor context only matters until load(), which sets the wrapper's context
            // again from the call right below.
            nativeAd=new NativeAd(context);
            nativeAds.put(adUnitId, nativeAd);
        }
        nativeAd.load(context, adUnitId, layoutId, listener);
    }

    private void loadInterstitial(Context context, String adUnitId, InterstitialAdListener listener) {
        InterstitialAd interstitialAd;
        if(interstitialAds.containsKey(adUnitId)){
            interstitialAd=interstitialAds.get(adUnitId);
        }else{
            interstitialAd=new InterstitialAd(context);
            interstitialAds.put(adUnitId, interstitialAd);
        }
        interstitialAd.load(context, adUnitId, listener);

    }

    private void destroyBanner(String adUnitId) {
        if(bannerAds.containsKey(adUnitId)){
            // The banner view is destroyed before the entry is removed, so the wrapper is not
            // dropped still holding a live view.
            bannerAds.get(adUnitId).destroy();
            bannerAds.remove(adUnitId);
        }
    }

    private void destroyInterstitial(String adUnitId) {
        if(interstitialAds.containsKey(adUnitId)){
            // release() only drops the SDK reference held by the wrapper.
            interstitialAds.get(adUnitId).release();
            interstitialAds.remove(adUnitId);
        }
    }

    private void destroyNative(String adUnitId) {
        if(nativeAds.containsKey(adUnitId)){
            nativeAds.get(adUnitId).destroy();
            nativeAds.remove(adUnitId);
        }

    }

    @Override
    public void init(Context context) {
        MobileAds.initialize(context);
    }

    // ad type: 0 banner, 1 interstitial, 2 native, 3 rewarded
    @Override
    public void destroyAd(Context context, int adType, String adUnitId) {
        // The checks run in the order banner, interstitial, rewarded, native; any code outside 0
        // to 3 does nothing.
        if (adType == 0) {
            destroyBanner(adUnitId);
        } else if (1 == adType) {
            destroyInterstitial(adUnitId);
        } else if (3 == adType) {
            destroyRewardAd(context, adUnitId);
        } else if (2 == adType) {
            destroyNative(adUnitId);
        }
    }


    @Override
    public void loadBannerAd(Context context, BannerAdInfo info, BannerAdListener listener) {
        // The size code is passed on unchanged; BannerAd maps codes it does not know to the
        // standard banner.
        loadBanner(context,info.getAdUnitId(),info.getAdSize(),listener);
    }

    @Override
    public void loadInterstitialAd(Context context, InterstitialAdInfo info, InterstitialAdListener listener) {
        loadInterstitial(context,info.getAdUnitId(),listener);
    }

    @Override
    public void loadNativeAd(Context context, NativeAdInfo info, NativeAdListener listener) {
        loadNative(context, info.getAdUnitId(), info.getLayoutId(), listener);
    }

    @Override
    public boolean isInterstitialAdLoaded(Context context, InterstitialAdInfo info) {
        // Returns false for a unit id that has not been loaded through this adapter or has been
        // destroyed.
        if(!interstitialAds.containsKey(info.getAdUnitId())){
            return false;
        }
        return interstitialAds.get(info.getAdUnitId()).isLoaded();


    }

    @Override
    public boolean showInterstitialAd(Context context, InterstitialAdInfo info, AdShowListener listener) {
        // Returns false, without calling the listener, only for an unknown unit. For a known unit
        // it returns true even when the wrapper's show fails: an id whose request is still pending
        // makes the listener get -2, yet this method still returns true.
        if(!interstitialAds.containsKey(info.getAdUnitId())){
            return false;
        }
        interstitialAds.get(info.getAdUnitId()).show(listener);
        return true;
    }


}
