package com.cynelin.admob;

import android.content.Context;

import com.adsdk.core.listener.AdShowListener;
import com.adsdk.core.listener.InterstitialAdListener;
import com.adsdk.core.log.AdLog;
import com.google.android.gms.ads.i;

public class InterstitialAd {
    private Context context;
    private i interstitialAd;

    public InterstitialAd(Context context) {
        this.context=context;
    }

    /**
     * Each call replaces the held ad object. Callbacks from an earlier load still go to that
     * load's listener.
     */
    public void load(Context context, String adUnitId, final InterstitialAdListener listener) {
        AdLog.log("loading admob interstitial");
        this.context=context;
        interstitialAd=new i(context);
        interstitialAd.a(adUnitId);
        interstitialAd.a(new com.google.android.gms.ads.b_2(){
            @Override
            public void a() {
                super.a();
                AdLog.log("admob interstitial loaded");
                if(listener!=null){
                    listener.onAdLoaded();
                }
            }

            @Override
            public void a(int i) {
                super.a(i);
                AdLog.log("admob interstitial load error:"+i);
                if(listener!=null){
                    listener.onAdFailed(i,"admob_load_fail");
                }

            }

            @Override
            public void b() {
                super.b();
                AdLog.log("admob interstitial shown");
                if(listener!=null){
                    listener.onAdShown();
                }
            }

            @Override
            public void c() {
                super.c();
                if(listener!=null){
                    listener.onAdClosed();
                }
            }

            @Override
            public void d() {
                super.d();
            }

            @Override
            public void e() {
                super.e();
                AdLog.log("admob interstitial onClicked");
                if(listener!=null){
                    listener.onAdClicked();
                }
            }

            @Override
            public void f() {
                super.f();
                AdLog.log("admob interstitial dismissed");
            }
        });
        interstitialAd.a(new com.google.android.gms.ads.d_2.a_2().a());
    }

    public boolean isLoaded() {
        // False before the first load and after release().
        if(interstitialAd==null){
            return false;
        }
        if(!interstitialAd.a()){
            return false;
        }
        return true;
    }

    public boolean show(AdShowListener listener) {
        // Reports -1 when nothing was loaded or it was released, and -2 when the loaded check
        // fails. Both come with an empty message.
        if(interstitialAd==null){
            if(listener!=null){
                listener.onShowFailed(-1,"");
            }
            return false;
        }
        if(!interstitialAd.a()){
            if(listener!=null){
                listener.onShowFailed(-2,"");
            }
            return false;
        }
        interstitialAd.b();
        // Success is reported as soon as the show request is made, not from the ad's shown
        // callback.
        if(listener!=null){
            listener.onShowSuccess();
        }
        return true;
    }

    public void release() {
        // Only drops the reference, so show() reports -1 until load() runs again.
        if(interstitialAd!=null){
            interstitialAd=null;
        }
    }
}
