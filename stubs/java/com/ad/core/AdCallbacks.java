// Stand-in for the ad SDK's interstitial callbacks (not served).
package com.ad.core;

import com.adsdk.core.listener.AdShowListener;
import com.adsdk.core.listener.InterstitialAdListener;

public class AdCallbacks {
    /** Interstitial load result and show events; opened is the adapter's shown. */
    public interface AdListener extends InterstitialAdListener {
        void onAdOpened();

        @Override
        default void onAdShown() {
            onAdOpened();
        }
    }

    /** The listener of a show (AdSdk.loadAd with this type shows the loaded interstitial). */
    public interface LoadListener extends AdShowListener {
    }
}
