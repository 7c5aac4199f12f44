/*
 * Keeps one shared instance that loads two separate lists of native ad views, middle and second,
 * which the ad SDK fills through its callback after the load call has returned. Each load method
 * empties its list first and returns early when PrefsUtils.isShowAd reports false. A caller that
 * reads a list right after a load therefore sees it empty until onAdLoaded adds a view. The
 * getters return the live lists, so a list read earlier can still grow later.
 */
package com.cytero.cookbook.zt;

import android.content.Context;
import android.view.View;

import com.ad.sdk.AdCallbacks.AdListener;
import com.ad.sdk.AdRequestBuilder;
import com.ad.sdk.AdSdk;
import com.solrovia.commonlib.utils.PrefsUtils;
import com.reddit360.cookbook.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 做广告的预加载和加载
 */
public class AdManager {
    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile AdManager instance = null;
    /**
     * These lists are static but are assigned in the private constructor, so they stay null until
     * getInstance has run once.
     */
    private static List<View> middleAdViews;
    private static List<View> secondAdViews;

    private AdManager() {
        middleAdViews = new ArrayList<>();
        secondAdViews = new ArrayList<>();
    }

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }


    public void preloadAds(Context context) {

        // All four calls pass the same counts, and only the unit id changes between them.
        AdSdk.setPreloadCount(context, 1, 2, "YOUR_AD_UNIT_ID_1");
        AdSdk.setPreloadCount(context, 1, 2, "YOUR_AD_UNIT_ID_2");
        AdSdk.setPreloadCount(context, 1, 2, "YOUR_AD_UNIT_ID_3");
        AdSdk.setPreloadCount(context, 1, 2, "YOUR_AD_UNIT_ID_4");
    }

    public void loadMiddleAd(Context context, String adId) {
        // The list is cleared before the ad-setting check, so turning ads off also drops views
        // left by an earlier load.
        middleAdViews.clear();

        if (!PrefsUtils.isShowAd(context)) {
            return;
        }

        AdRequestBuilder.NativeAdBuilder builder = new AdRequestBuilder.NativeAdBuilder();
        builder.setLayoutRes(R.layout.native_ad_layout_middle);
        builder.setUnitId(adId);
        AdSdk.loadNativeAd(context, 1, builder, new AdListener() {
            @Override
            public void onAdLoaded(View view) {

                // This runs when the SDK delivers a view, after loadMiddleAd has returned. A
                // failure adds nothing, so the list stays empty.
                middleAdViews.add(view);
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailed(int i, String message) {

            }
        });

    }

    public List<View> getMiddleAdViews() {
        return middleAdViews;
    }


    public void loadSecondAd(Context context, String adId) {
        secondAdViews.clear();

        if (!PrefsUtils.isShowAd(context)) {
            return;
        }

        AdRequestBuilder.NativeAdBuilder builder = new AdRequestBuilder.NativeAdBuilder();
        // It uses the same layout as the middle ad. Only the unit id and the target list differ
        // from loadMiddleAd.
        builder.setLayoutRes(R.layout.native_ad_layout_middle);
        builder.setUnitId(adId);
        AdSdk.loadNativeAd(context, 1, builder, new AdListener() {
            @Override
            public void onAdLoaded(View view) {

                secondAdViews.add(view);
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailed(int i, String message) {

            }
        });
    }

    public List<View> getSecondAdViews() {
        return secondAdViews;
    }
}
