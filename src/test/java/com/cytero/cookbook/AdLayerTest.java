package com.cytero.cookbook;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ad.core.AdSdk;
import com.google.android.gms.ads.j;
import com.solrovia.commonlib.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's interstitial calls run through the ad SDK stand-in into the project's AdMobAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {

    private final Context context = CookBookApp.appContext;

    @Before
    public void initSdk() {
        AdSdk.init(context);
    }

    @After
    public void clearFill() {
        j.clearTestFill();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filledAdsLoadThroughTheAdapter() {
        j.setTestFill("今日推荐", "新鲜食材八折", "菜市场", "去看看");

        AdLoader.showAdWithRetry(context, "interstitial-1", false);
        idle();
        assertTrue(AdLoader.isAdReady(context, "interstitial-1"));
    }

    @Test
    public void noFillLeavesNothingReady() {
        AdLoader.showAdWithRetry(context, "interstitial-2", false);
        idle();
        assertFalse(AdLoader.isAdReady(context, "interstitial-2"));
    }

    @Test
    public void adsOffSendsNoRequest() {
        j.setTestFill("今日推荐", "新鲜食材八折", "菜市场", "去看看");
        PrefsUtils.putBoolean2(context, "isShowAd", false);

        AdLoader.showAdWithRetry(context, "interstitial-3", false);
        idle();
        assertFalse(AdLoader.isAdReady(context, "interstitial-3"));
    }
}
