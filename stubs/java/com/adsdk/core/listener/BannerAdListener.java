// Stand-in for the ad SDK's banner listener (not served).
package com.adsdk.core.listener;

import android.view.View;

public interface BannerAdListener {
    void onAdLoaded(View view);

    void onAdFailed(int errorCode, String message);

    void onAdClicked();
}
