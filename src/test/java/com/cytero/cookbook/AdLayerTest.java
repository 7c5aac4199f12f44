package com.cytero.cookbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ad.core.AdSdk;
import com.cytero.cookbook.zt.AdManager;
import com.google.android.gms.ads.j;
import com.reddit360.cookbook.R;
import com.solrovia.commonlib.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The app's ad calls run through the ad SDK stand-in into the project's AdMobAdapter.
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

        AdManager.getInstance().loadMiddleAd(context, "native-1");
        idle();
        List<View> views = AdManager.getInstance().getMiddleAdViews();
        assertEquals(1, views.size());
        assertEquals("今日推荐", ((TextView) views.get(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("新鲜食材八折", ((TextView) views.get(0).findViewById(R.id.tv_body)).getText().toString());
    }

    @Test
    public void noFillLeavesNothingReady() {
        AdLoader.showAdWithRetry(context, "interstitial-2", false);
        AdManager.getInstance().loadMiddleAd(context, "native-2");
        idle();
        assertFalse(AdLoader.isAdReady(context, "interstitial-2"));
        assertTrue(AdManager.getInstance().getMiddleAdViews().isEmpty());
    }

    @Test
    public void adsOffSendsNoRequest() {
        j.setTestFill("今日推荐", "新鲜食材八折", "菜市场", "去看看");
        PrefsUtils.putBoolean2(context, "isShowAd", false);

        AdLoader.showAdWithRetry(context, "interstitial-3", false);
        AdManager.getInstance().loadMiddleAd(context, "native-3");
        idle();
        assertFalse(AdLoader.isAdReady(context, "interstitial-3"));
        assertTrue(AdManager.getInstance().getMiddleAdViews().isEmpty());
    }
}
