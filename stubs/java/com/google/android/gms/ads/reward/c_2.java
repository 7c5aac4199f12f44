// Stand-in for Google Mobile Ads' RewardedVideoAd (shrunk name c_2): a(context) destroys it.
package com.google.android.gms.ads.reward;

import android.content.Context;

public interface c_2 {
    void a(Context context);
}
