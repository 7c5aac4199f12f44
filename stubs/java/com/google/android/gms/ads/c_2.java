// Stand-in for Google Mobile Ads' AdLoader (shrunk name c_2) and its Builder (a_2): a(request)
// loads one native ad; no fill (the ad listener's a(3)) unless j's test fill is set, which hands a
// UnifiedNativeAd with the fill texts to the unified-ad listener.
package com.google.android.gms.ads;

import android.content.Context;

public class c_2 {
    private final com.google.android.gms.ads.formats.i.a_2 nativeAdListener;
    private final b_2 adListener;

    private c_2(com.google.android.gms.ads.formats.i.a_2 nativeAdListener, b_2 adListener) {
        this.nativeAdListener = nativeAdListener;
        this.adListener = adListener;
    }

    public void a(d_2 request) {
        final String[] filled = j.fill;
        j.post(new Runnable() {
            @Override
            public void run() {
                if (filled != null) {
                    if (nativeAdListener != null) {
                        nativeAdListener.a(new com.google.android.gms.ads.formats.i(filled[0], filled[1], filled[2], filled[3]));
                    }
                } else if (adListener != null) {
                    adListener.a(3);
                }
            }
        });
    }

    public static class a_2 {
        private com.google.android.gms.ads.formats.i.a_2 nativeAdListener;
        private b_2 adListener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 a(com.google.android.gms.ads.formats.i.a_2 nativeAdListener) {
            this.nativeAdListener = nativeAdListener;
            return this;
        }

        public a_2 a(b_2 adListener) {
            this.adListener = adListener;
            return this;
        }

        public a_2 a(com.google.android.gms.ads.formats.c_2 options) {
            return this;
        }

        public c_2 a() {
            return new c_2(nativeAdListener, adListener);
        }
    }
}
