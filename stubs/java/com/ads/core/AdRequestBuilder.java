// Stand-in for the ad SDK's request builders under com.ads.core (not served): com.ad.core's request under these names.
package com.ads.core;

public class AdRequestBuilder {
    /** A banner request. */
    public static class Builder extends com.ad.core.AdRequestBuilder.Builder {
    }

    public static class NativeAdRequest extends com.ad.core.AdRequestBuilder.Builder {
    }
}
