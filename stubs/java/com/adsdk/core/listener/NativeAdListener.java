// Stand-in for the ad SDK's native ad listener (not served); onAdLoaded gets the built ad view.
package com.adsdk.core.listener;

import android.view.View;

public interface NativeAdListener {
    void onAdLoaded(View view);

    void onAdFailed(int errorCode, String message);

    void onAdClicked();
}
