/*
 * Starts from EntranceActivity as a launcher would, follows it into MainActivity and checks that
 * the server's home data shows and that each bottom tab switches the visible fragment. Tab
 * fragments are reached through their static getInstance, so the final step recreates the activity
 * and checks the rank fragment is a new one belonging to the new screen.
 */
package com.cytero.cookbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.cytero.cookbook.classify.ClassifyFragment;
import com.cytero.cookbook.fragment.MineFragment;
import com.cytero.cookbook.home.HomeFragment;
import com.cytero.cookbook.home.model.HomeData;
import com.cytero.cookbook.rank.fragment.RankTabFragment;
import com.reddit360.cookbook.R;
import com.solrovia.commonlib.utils.DeviceInfo;

import org.junit.Test;

/**
 * The app started from its launcher, with the ad stand-in giving no fill.
 */
public class LaunchTest extends ScreenTest {

    @Test
    public void launcherReachesHomeWithServerDataAndEachTabShows() throws Exception {
        final Activity entrance = launch(EntranceActivity.class, new Intent(Intent.ACTION_MAIN));
        // The entrance screen moves on by itself, so the test waits for the next started activity
        // and follows it.
        TestApp.await(() -> shadowOf(entrance).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) follow(entrance);
        assertTrue(entrance.isFinishing());

        HomeData home = homeData().getData();
        TestApp.awaitText(main, home.getCookbookList().get(0).getTitle());
        TestApp.awaitText(main, home.getNewZt().get(0).getZtname());
        TestApp.awaitText(main, home.getHotZt().get(0).getZtname());
        ViewPager banners = (ViewPager) main.findViewById(R.id.view_pager);
        assertTrue(banners.isShown());
        // The pager starts at size * 1000 and auto-scrolls from there.
        assertEquals(home.getBanner().size(), banners.getCurrentItem() / 1000);

        main.findViewById(R.id.ll_rank).performClick();
        TestApp.awaitText(main, main.getString(R.string.day_bang));
        // Tapping the rank tab shows its fragment and hides the home fragment.
        assertTrue(RankTabFragment.getInstance().isVisible());
        assertFalse(HomeFragment.getInstance().isVisible());

        main.findViewById(android.support.design.R.id.transition_scene_layoutid_cache).performClick();
        TestApp.await(() -> ClassifyFragment.getInstance().isVisible());
        main.findViewById(android.support.design.R.id.visible).performClick();
        TestApp.await(() -> MineFragment.getInstance().isVisible());
        TestApp.awaitText(main, main.getString(R.string.my_collection));
        main.findViewById(android.support.design.R.id.unlabeled).performClick();
        TestApp.await(() -> HomeFragment.getInstance().isVisible() && !MineFragment.getInstance().isVisible());
        // DeviceInfo's static fields hold the device's build brand and the version name "1.0" once
        // the app has started.
        assertEquals(Build.BRAND, DeviceInfo.deviceBrand);
        assertEquals("1.0", DeviceInfo.appVersionName);

        // Recreated, as on a rotation, the screen's tabs are new ones of its own.
        main.findViewById(R.id.ll_rank).performClick();
        // Kept before recreation so it can be compared with the fragment the new screen gets.
        Fragment rank = RankTabFragment.getInstance();
        MainActivity again = recreate(main);
        again.findViewById(R.id.ll_rank).performClick();
        TestApp.awaitText(again, again.getString(R.string.day_bang));
        assertNotSame(rank, RankTabFragment.getInstance());
        assertSame(again, RankTabFragment.getInstance().getActivity());
    }
}
