// Stand-in for the ad SDK's events under com.ads.core (not served): AdListener is the adapter's native ad listener.
package com.ads.core;

public class AdEvents {
    public interface AdListener extends com.adsdk.core.listener.NativeAdListener {
    }
}
