/*
 * Wraps one AdMob interstitial. load() creates a fresh SDK interstitial for the unit id, wires a
 * listener that passes on loaded, failed, opened (reported as shown), closed and clicked events,
 * and sends the request. isLoaded() and show() read the same field, so they reflect only the most
 * recent load(). release() drops that reference, after which both report the ad as missing.
 */
package com.cynelin.admob;

import android.content.Context;

import com.adsdk.core.listener.AdShowListener;
import com.adsdk.core.listener.InterstitialAdListener;
import com.adsdk.core.log.AdLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    private Context context;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * The stored context is overwritten by every load(), so the constructor's value only lasts
     * until the first load.
     */
    public InterstitialAd(Context context) {
        this.context=context;
    }

    public void load(Context context, String adUnitId, final InterstitialAdListener listener) {
        AdLog.log("loading admob interstitial");
        this.context=context;
        // Each load builds a new SDK object and replaces the field, so an ad from an earlier load
        // that was loaded but never shown is no longer reachable from this wrapper.
        interstitialAd=new com.google.android.gms.ads.InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdLog.log("admob interstitial loaded");
                if(listener!=null){
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                AdLog.log("admob interstitial load error:"+i);
                if(listener!=null){
                    listener.onAdFailed(i,"admob_load_fail");
                }

            }

            @Override
            public void onAdOpened() {
                // The SDK's opened event is what callers receive as onAdShown.
                super.onAdOpened();
                AdLog.log("admob interstitial shown");
                if(listener!=null){
                    listener.onAdShown();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if(listener!=null){
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdLog.log("admob interstitial onClicked");
                if(listener!=null){
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                AdLog.log("admob interstitial dismissed");
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns false both before any load() or after release(), and while the latest request is
     * still pending or has failed.
     */
    public boolean isLoaded() {
        if(interstitialAd==null){
            return false;
        }
        if(!interstitialAd.isLoaded()){
            return false;
        }
        return true;
    }

    /**
     * Failure codes go to the listener and the method returns false: -1 when there is no SDK
     * object, -2 when it is not loaded yet. On success onShowSuccess is called right after show()
     * is requested, not from an SDK callback.
     */
    public boolean show(AdShowListener listener) {
        if(interstitialAd==null){
            if(listener!=null){
                listener.onShowFailed(-1,"");
            }
            return false;
        }
        if(!interstitialAd.isLoaded()){
            if(listener!=null){
                listener.onShowFailed(-2,"");
            }
            return false;
        }
        interstitialAd.show();
        if(listener!=null){
            listener.onShowSuccess();
        }
        return true;
    }

    /**
     * Only clears the reference and calls nothing on the SDK object; a later show() reports -1
     * until the next load().
     */
    public void release() {
        if(interstitialAd!=null){
            interstitialAd=null;
        }
    }
}
