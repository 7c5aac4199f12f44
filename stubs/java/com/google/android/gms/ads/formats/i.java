// Stand-in for Google Mobile Ads' UnifiedNativeAd (shrunk name i): a() headline, c() body, d() icon
// (a plain orange square), e() call to action, f() advertiser; a_2 is its loaded listener.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class i {
    private final String headline;
    private final String body;
    private final String advertiser;
    private final String callToAction;

    public i(String headline, String body, String advertiser, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.advertiser = advertiser;
        this.callToAction = callToAction;
    }

    public String a() {
        return headline;
    }

    public String c() {
        return body;
    }

    public Image d() {
        return new Image() {
            @Override
            public Drawable a() {
                return new ColorDrawable(0xFFFF8F00);
            }
        };
    }

    public String e() {
        return callToAction;
    }

    public String f() {
        return advertiser;
    }

    /** OnUnifiedNativeAdLoadedListener. */
    public interface a_2 {
        void a(i unifiedNativeAd);
    }

    /** NativeAd.Image: a() its drawable. */
    public abstract static class Image {
        public abstract Drawable a();
    }
}
