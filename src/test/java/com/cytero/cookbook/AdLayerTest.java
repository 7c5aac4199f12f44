/*
 * Drives AdLoader and AdSdk under Robolectric, with the MobileAds test fill setting what an ad
 * holds. Each test idles the main looper so queued ad callbacks run before it checks; the fill is
 * cleared after each test, so a test that sets none sees no fill. The cases are a filled
 * interstitial becoming ready, a second banner load releasing the first banner's view, no fill,
 * and ads switched off by the isShowAd preference.
 */
package com.cytero.cookbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ad.core.AdRequestBuilder;
import com.ad.core.AdSdk;
import com.adsdk.core.listener.BannerAdListener;
import com.google.android.gms.ads.MobileAds;
import com.solrovia.commonlib.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's interstitial and banner calls run through the ad SDK stand-in into the project's
 * AdMobAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {

    private final Context context = CookBookApp.appContext;

    @Before
    public void initSdk() {
        // Runs before every test so each load finds the SDK set up.
        AdSdk.init(context);
    }

    @After
    public void clearFill() {
        MobileAds.clearTestFill();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filledAdsLoadThroughTheAdapter() {
        MobileAds.setTestFill("今日推荐", "新鲜食材八折", "菜市场", "去看看");

        AdLoader.showAdWithRetry(context, "interstitial-1", false);
        idle();
        assertTrue(AdLoader.isAdReady(context, "interstitial-1"));
    }

    @Test
    public void aSecondBannerLoadForTheUnitReleasesTheFirstBanner() {
        MobileAds.setTestFill("今日推荐", "新鲜食材八折", "菜市场", "去看看");
        List<View> banners = new ArrayList<>();
        AdRequestBuilder.Builder builder = new AdRequestBuilder.Builder();
        builder.setAdUnitId("banner-1");
        // Two loads with the same builder and unit; the first banner must end with no children and
        // the second with one, so the later load empties the earlier view.
        for (int load = 0; load < 2; load++) {
            AdSdk.loadBannerAd(context, 1, builder, new BannerAdListener() {
                @Override
                public void onAdLoaded(View view) {
                    banners.add(view);
                }

                @Override
                public void onAdFailed(int errorCode, String message) {
                }

                @Override
                public void onAdClicked() {
                }
            });
            idle();
        }
        assertEquals(2, banners.size());
        assertEquals(0, ((ViewGroup) banners.get(0)).getChildCount());
        assertEquals(1, ((ViewGroup) banners.get(1)).getChildCount());
    }

    @Test
    public void noFillLeavesNothingReady() {
        // No fill is set here, and clearFill has run after any earlier test.
        AdLoader.showAdWithRetry(context, "interstitial-2", false);
        idle();
        assertFalse(AdLoader.isAdReady(context, "interstitial-2"));
    }

    @Test
    public void adsOffSendsNoRequest() {
        MobileAds.setTestFill("今日推荐", "新鲜食材八折", "菜市场", "去看看");
        // Fill is present, so only the preference can keep the ad from becoming ready.
        PrefsUtils.putBoolean(context, "isShowAd", false);

        AdLoader.showAdWithRetry(context, "interstitial-3", false);
        idle();
        assertFalse(AdLoader.isAdReady(context, "interstitial-3"));
    }
}
