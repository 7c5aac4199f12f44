// Stand-in for Google Mobile Ads' RewardedVideoAd.
package com.google.android.gms.ads.reward;

import android.content.Context;

public interface RewardedVideoAd {
    void destroy(Context context);
}
