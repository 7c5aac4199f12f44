// Stand-in for the ad SDK's listeners under com.ads.core (not served): the adapter's listeners under these names.
package com.ads.core;

public class AdListeners {
    public interface BannerAdListener extends com.adsdk.core.listener.BannerAdListener {
    }

    public interface NativeAdListener extends com.adsdk.core.listener.NativeAdListener {
    }
}
