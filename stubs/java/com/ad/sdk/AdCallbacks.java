// Stand-in for the ad SDK's callbacks under com.ad.sdk (not served): the adapter's listeners under these names.
package com.ad.sdk;

public class AdCallbacks {
    /** Native ad listener. */
    public interface AdListener extends com.adsdk.core.listener.NativeAdListener {
    }

    public interface BannerAdListener extends com.adsdk.core.listener.BannerAdListener {
    }
}
