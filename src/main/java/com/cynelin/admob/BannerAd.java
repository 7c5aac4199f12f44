package com.cynelin.admob;

import android.content.Context;

import com.adsdk.core.listener.BannerAdListener;
import com.adsdk.core.log.AdLog;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.f;

public class BannerAd {
    private f adView;

    /**
     * Codes 0 to 5 pick a size. Any other code falls back to the same size as 0.
     */
    private e_2 toAdSize(int adSize){
        if(adSize==0){
            return e_2.a;
        }else if(1==adSize){
            return e_2.c;
        }else if(2==adSize){
            return e_2.g;
        }else if(3==adSize){
            return e_2.b;
        }else if(4==adSize){
            return e_2.e;
        }else if(5==adSize){
            return e_2.d;
        }
        return e_2.a;
    }

    public void destroy() {
        // Clears adView, so repeat calls do nothing until the next load.
        if(adView!=null){
            adView.c();
            adView=null;
        }
    }

    public void load(Context context, String adUnitId, int adSize, final BannerAdListener listener) {
        AdLog.log("loading admob banner");
        destroy();
        adView=new f(context);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(toAdSize(adSize));
        adView.setAdListener(new com.google.android.gms.ads.b_2() {
            @Override
            public void a() {
                super.a();
                AdLog.log("admob banner loaded");
                if(listener!=null){
                    // Reads the field, which holds this load's view: a later load() destroys it
                    // first, so its callback no longer comes.
                    listener.onAdLoaded(adView);
                }
            }

            @Override
            public void a(int i) {
                super.a(i);
                AdLog.log("admob banner load error:"+i);
                if(listener!=null){
                    // The platform error code is passed through. The message is always the fixed
                    // tag.
                    listener.onAdFailed(i,"admob_load_fail");
                }
            }

            @Override
            public void b() {
                super.b();
            }

            @Override
            public void c() {
                super.c();
            }

            @Override
            public void d() {
                super.d();
                AdLog.log("admob banner onClicked");
                if(listener!=null){
                    listener.onAdClicked();
                }
            }

            @Override
            public void e() {
                super.e();
            }

            @Override
            public void f() {
                super.f();
            }
        });
        adView.a(new com.google.android.gms.ads.d_2.a_2().a());
    }

}
