/*
 * Holds an optional rewarded video ad and destroys it with the caller's context; clearing the
 * field makes a second destroy() do nothing.
 */
package com.cynelin.admob;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class RewardedAd {

    private RewardedVideoAd rewardedAd;

    public void destroy(Context context) {
        if(rewardedAd!=null){
            rewardedAd.destroy(context);
            rewardedAd =null;
        }
    }
}
