/*
 * Wraps AdSdk load calls, each built from a request for a given ad unit id. showAdWithRetry checks
 * the ad preference first and keeps a chain of loads going: every close starts a new load, and a
 * load made with retry set triggers one extra listener-less load.
 */
package com.cytero.cookbook;

import android.content.Context;

import com.ad.core.AdCallbacks;
import com.ad.core.AdRequestBuilder;
import com.ad.core.AdSdk;
import com.solrovia.commonlib.utils.PrefsUtils;

public class AdLoader {

    /**
     * Issues a load with no listener, so the caller gets no result or error. This method does not
     * check the ad preference.
     */
    public static void showAd(Context context, String adId) {
        AdRequestBuilder.Builder requestBuilder = new AdRequestBuilder.Builder();
        requestBuilder.setAdUnitId(adId);
        AdSdk.loadAd(context, 1, requestBuilder, (AdCallbacks.LoadListener) null);
    }

    public static void showAdWithRetry(final Context context, final String adId, final boolean retry) {
        if (!PrefsUtils.isShowAd(context)) {
            return;
        }
        AdRequestBuilder.Builder requestBuilder = new AdRequestBuilder.Builder();
        requestBuilder.setAdUnitId(adId);
        AdSdk.loadAd(context, 1, requestBuilder, new AdCallbacks.AdListener() {

            @Override
            public void onAdLoaded() {
                // Reloads started from onAdClosed pass false, so this extra load can only follow
                // the first load of a chain.
                if (retry) {
                    showAd(context, adId);
                }
            }

            @Override
            public void onAdFailed(int errorCode, String message) {

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                // Starts the next load as soon as an ad closes and rechecks the preference each
                // time, so the chain stops once ads are turned off.
                showAdWithRetry(context, adId, false);
            }
        });
    }

    /**
     * Asks AdSdk whether an ad for this unit is already loaded, without starting a load.
     */
    public static boolean isAdReady(Context context, String adId) {
        AdRequestBuilder.Builder requestBuilder = new AdRequestBuilder.Builder();
        requestBuilder.setAdUnitId(adId);
        return AdSdk.isAdLoaded(context, 1, requestBuilder);
    }
}
