// Stand-in for Google Mobile Ads' UnifiedNativeAd: the fill's texts, and an icon that is a plain
// orange square.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class UnifiedNativeAd {
    private final String headline;
    private final String body;
    private final String advertiser;
    private final String callToAction;

    public UnifiedNativeAd(String headline, String body, String advertiser, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.advertiser = advertiser;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    /**
     * Unlike the real ad, which gives the icon image sent with it or null when it has none, this
     * stub always returns a new orange square.
     */
    public Image getIcon() {
        return new Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(0xFFFF8F00);
            }
        };
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    /** NativeAd.Image. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
