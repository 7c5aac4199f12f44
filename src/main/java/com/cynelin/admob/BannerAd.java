/*
 * Wraps one AdMob banner view for a caller that wants a ready view back. load() first tears down
 * any earlier view, then builds a new AdView with the given unit id and size, attaches a listener
 * that passes success, failure and leave-application events on to the caller's BannerAdListener,
 * and only then sends the request. destroy() releases the current view and clears the field, so an
 * instance holds at most one live view.
 */
package com.cynelin.admob;

import android.content.Context;

import com.adsdk.core.listener.BannerAdListener;
import com.adsdk.core.log.AdLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAd {
    private AdView adView;

    /**
     * Maps the integer size code to an AdMob size: 0 banner, 1 large banner, 2 smart banner, 3
     * full banner, 4 medium rectangle, 5 leaderboard. Any other code, such as -1 or 7, falls back
     * to the standard banner.
     */
    private AdSize toAdSize(int adSize){
        if(adSize==0){
            return AdSize.BANNER;
        }else if(1==adSize){
            return AdSize.LARGE_BANNER;
        }else if(2==adSize){
            return AdSize.SMART_BANNER;
        }else if(3==adSize){
            return AdSize.FULL_BANNER;
        }else if(4==adSize){
            return AdSize.MEDIUM_RECTANGLE;
        }else if(5==adSize){
            return AdSize.LEADERBOARD;
        }
        return AdSize.BANNER;
    }

    public void destroy() {
        if(adView!=null){
            adView.destroy();
            adView=null;
        }
    }

    public void load(Context context, String adUnitId, int adSize, final BannerAdListener listener) {
        AdLog.log("loading admob banner");
        // Releasing the previous view here makes a repeat load replace it rather than keep two
        // views alive for one wrapper.
        destroy();
        adView=new AdView(context);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(toAdSize(adSize));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdLog.log("admob banner loaded");
                if(listener!=null){
                    // Reads the field, which holds this load's view: a later load() destroys it
                    // first, so its callback no longer comes.
                    listener.onAdLoaded(adView);
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                AdLog.log("admob banner load error:"+i);
                if(listener!=null){
                    // Passes on the SDK's error code with a fixed reason string, so callers tell
                    // failures apart only by the code.
                    listener.onAdFailed(i,"admob_load_fail");
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Leaving the app is what gets reported as the click; onAdClicked below only calls
                // super and forwards nothing.
                AdLog.log("admob banner onClicked");
                if(listener!=null){
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
        // The request goes out only after the listener is attached, so no load callback can arrive
        // before it is in place.
        adView.loadAd(new AdRequest.Builder().build());
    }

}
