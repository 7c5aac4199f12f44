package com.google.android.gms.ads.reward;

import android.content.Context;

/** Stand-in for Google Mobile Ads' RewardedVideoAd (shrunk name c_2): a(context) destroys it. */
public interface c_2 {
    void a(Context context);
}
