package com.cynelin.admob;

import android.content.Context;

public class RewardedAd {

    private com.google.android.gms.ads.reward.c_2 rewardedAd;

    public void destroy(Context context) {
        // Clears the field, so repeat calls do nothing.
        if(rewardedAd!=null){
            rewardedAd.a(context);
            rewardedAd =null;
        }
    }
}
