package com.ads.core;

/** Stand-in for the ad SDK's events under com.ads.core (not served): AdListener is the adapter's native ad listener. */
public class AdEvents {
    public interface AdListener extends com.adsdk.core.listener.NativeAdListener {
    }
}
