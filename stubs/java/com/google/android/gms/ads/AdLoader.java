// Stand-in for Google Mobile Ads' AdLoader and its Builder: loadAd(request) loads one native ad; no
// fill (the ad listener's onAdFailedToLoad(3)) unless MobileAds' test fill is set, which hands a
// UnifiedNativeAd with the fill texts to the unified-ad listener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener, AdListener adListener) {
        this.nativeAdListener = nativeAdListener;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final String[] filled = MobileAds.fill;
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (filled != null) {
                    if (nativeAdListener != null) {
                        nativeAdListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(filled[0], filled[1], filled[2], filled[3]));
                    }
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(3);
                }
            }
        });
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        /**
         * Context and unit id are ignored in this stub, while the real Builder loads ads for that
         * unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener) {
            this.nativeAdListener = nativeAdListener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /**
         * Options are dropped here, while the real loader applies them to the native ads it
         * returns.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeAdListener, adListener);
        }
    }
}
