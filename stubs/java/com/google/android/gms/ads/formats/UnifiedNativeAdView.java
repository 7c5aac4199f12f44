// Stand-in for Google Mobile Ads' UnifiedNativeAdView: a plain FrameLayout holding the asset views.
// The asset views and the ad set on it matter to the ad service's click and impression tracking
// only, which the stand-in does not rebuild.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(View iconView) {
    }

    public void setHeadlineView(View headlineView) {
    }

    public void setAdvertiserView(View advertiserView) {
    }

    public void setBodyView(View bodyView) {
    }

    public void setMediaView(MediaView mediaView) {
    }

    public void setCallToActionView(View callToActionView) {
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
