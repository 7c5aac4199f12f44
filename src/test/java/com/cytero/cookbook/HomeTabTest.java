/*
 * Checks the home tab of MainActivity against the test server's home data, fetched directly
 * through homeData. Each tap is verified by assertOpened, which takes the next activity started
 * from main, so every check must directly follow the tap that caused it. Banner checks advance the
 * main looper by hand: shownBanner idles one second and the loop idles four more, making up the
 * five-second auto-scroll interval. Failing and cached loads are set up before launch, through the
 * server's failing flag and the DbManager entry under homeData.
 */
package com.cytero.cookbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.cytero.cookbook.db.DbManager;
import com.cytero.cookbook.detail.DetailActivity;
import com.cytero.cookbook.home.model.BannerItem;
import com.cytero.cookbook.home.model.CookbookItem;
import com.cytero.cookbook.home.model.HomeData;
import com.cytero.cookbook.ingredients.IngredientsActivity;
import com.cytero.cookbook.more.MoreByClassifyActivity;
import com.cytero.cookbook.more.MoreByHotsActivity;
import com.cytero.cookbook.more.MoreByMealsActivity;
import com.cytero.cookbook.more.MoreByNewsActivity;
import com.cytero.cookbook.zt.MoreZtActivity;
import com.cytero.cookbook.zt.ZtDetailActivity;
import com.cytero.cookbook.zt.model.ZtItem;
import com.reddit360.cookbook.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The home tab: banners, shortcuts, picks and topics, each opening its screen; loading, retry,
 * cache and pull-down refresh.
 */
public class HomeTabTest extends ScreenTest {

    /**
     * The screen under test, shared with assertOpened, which reads started activities from it;
     * each test sets it before the first tap.
     */
    private MainActivity main;

    @Test
    public void bannersLoopAndEachTapOpensItsScreen() throws Exception {
        main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        HomeData home = homeData().getData();
        // The first new topic's name showing means the home data has been laid out.
        TestApp.awaitText(main, home.getNewZt().get(0).getZtname());
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        List<BannerItem> banners = home.getBanner();

        // Every 5 s the next banner, the last followed by the first; each opens by its jump type.
        for (int step = 0; step <= banners.size(); step++) {
            // step runs up to banners.size() so that the last pass wraps back: with three banners,
            // steps 0, 1, 2, 3 expect indexes 0, 1, 2, 0.
            int index = step % banners.size();
            assertEquals(index, shownBanner(main, pager));
            tapBanner(pager, index);
            BannerItem banner = banners.get(index);
            // Jump type 1 opens a recipe detail by its id as a string, 2 a topic detail, 3 a class
            // list and 4 an ingredient grid; the last two get the detail id as classId, and other
            // types are not checked.
            switch (banner.getJumpType()) {
                case 1:
                    assertOpened(DetailActivity.class, "COOK_BOOK_ID", String.valueOf(banner.getDetailId()));
                    break;
                case 2:
                    // A topic screen gets a whole ZtItem, so the returned intent's ztInfo extra is
                    // checked for the banner's id and title.
                    ZtItem topic = (ZtItem) assertOpened(ZtDetailActivity.class, null, null).getSerializableExtra("ztInfo");
                    assertEquals(String.valueOf(banner.getDetailId()), topic.getZtid());
                    assertEquals(banner.getTitle(), topic.getZtname());
                    break;
                case 3:
                    assertOpened(MoreByClassifyActivity.class, "classId", banner.getDetailId());
                    break;
                case 4:
                    assertOpened(IngredientsActivity.class, "classId", banner.getDetailId());
                    break;
            }
            // With the second that shownBanner waits, 5 s.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        }
        // Going back past the first banner shows the last, and auto scroll then runs backwards.
        pager.setCurrentItem(pager.getCurrentItem() - 2);
        // The page before the first banner's page shows the last banner, index size − 1.
        assertEquals(banners.size() - 1, shownBanner(main, pager));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // One more auto-scroll interval moves the pager one page back, to banner size − 2.
        assertEquals(banners.size() - 2, shownBanner(main, pager));

        main.findViewById(R.id.rl_dinner).performClick();
        // The meals extra is compared with the Integer 3, so its boxed type must match as well as
        // its value.
        assertOpened(MoreByMealsActivity.class, "meals", 3);
        main.findViewById(R.id.rl_hots_cookbook).performClick();
        assertOpened(MoreByHotsActivity.class, "title", main.getString(R.string.hots_cookbook));
        main.findViewById(R.id.rl_news_cookbook).performClick();
        assertOpened(MoreByNewsActivity.class, "title", main.getString(R.string.news_cookbook));

        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview);
        TestApp.layout(main);
        // The second pick's row is clicked through the parent of its title view.
        CookbookItem pick = home.getCookbookList().get(1);
        ((View) TestApp.find(list, pick.getTitle()).getParent()).performClick();
        assertOpened(DetailActivity.class, "COOK_BOOK_ID", pick.getId());
        row(list, main.getString(R.string.jinx_cp)).findViewById(R.id.tv_more).performClick();
        // The more link on the jinx_cp row opens the first pick's class; classId is compared as a
        // Long parsed from the pick's string classid.
        assertOpened(MoreByClassifyActivity.class, "classId", Long.valueOf(home.getCookbookList().get(0).getClassid()));

        ZtItem newTopic = home.getNewZt().get(0);
        row(list, newTopic.getZtname()).findViewById(R.id.rl_news_zt).performClick();
        assertEquals(newTopic.getZtid(), ((ZtItem) assertOpened(ZtDetailActivity.class, null, null).getSerializableExtra("ztInfo")).getZtid());
        row(list, main.getString(R.string.news_zt)).findViewById(R.id.tv_more).performClick();
        assertOpened(MoreZtActivity.class, "title", main.getString(R.string.news_zt));
        // The hot topics row lies below the first screen, so the list is scrolled 500 px per check
        // until its heading is laid out.
        TestApp.await(() -> {
            list.scrollBy(0, 500);
            return TestApp.find(TestApp.layout(main), main.getString(R.string.hots_zt)) != null;
        });
        ZtItem hotTopic = home.getHotZt().get(0);
        row(list, main.getString(R.string.hots_zt)).findViewById(R.id.rl_hots_zt).performClick();
        assertEquals(hotTopic.getZtid(), ((ZtItem) assertOpened(ZtDetailActivity.class, null, null).getSerializableExtra("ztInfo")).getZtid());
        row(list, main.getString(R.string.hots_zt)).findViewById(R.id.tv_more).performClick();
        assertOpened(MoreZtActivity.class, "title", main.getString(R.string.hots_zt));
    }

    @Test
    public void failedLoadShowsRetryThatLoadsAndTheDataIsShownFromCacheNextTime() throws Exception {
        HomeData home = homeData().getData();
        // With the flag set before launch, the first home load fails; the finally block clears it
        // so later tests get answers.
        TestApp.server().setFailing("home", "data", true);
        try {
            main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
            View retry = main.findViewById(R.id.loading_view_retry);
            TestApp.await(() -> retry.isShown());
            TestApp.awaitText(main, main.getString(R.string.loading_view_failed));
            TestApp.server().setFailing("home", "data", false);
            // The retry runs only after the flag is cleared, so this time the load succeeds and
            // the loading view goes away.
            retry.performClick();
            TestApp.awaitText(main, home.getNewZt().get(0).getZtname());
            assertFalse(main.findViewById(R.id.loading_view).isShown());
            // Closing the screen lets the next launch start fresh, with the home data already in
            // the store.
            close(main);

            // Next start, with the server down: the stored copy shows at once, and no error.
            TestApp.server().setFailing("home", "data", true);
            main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
            TestApp.awaitText(main, home.getNewZt().get(0).getZtname());
            TestApp.awaitText(main, home.getCookbookList().get(0).getTitle());
            // Even with the server failing, the stored copy is shown and the loading view stays
            // hidden.
            assertFalse(main.findViewById(R.id.loading_view).isShown());
        } finally {
            TestApp.server().setFailing("home", "data", false);
        }
    }

    @Test
    public void cachedDataShowsFirstAndPullDownShowsTheServersData() throws Exception {
        final HomeData home = homeData().getData();
        // A second fetch, altered and stored under homeData, so the screen's first content can be
        // told apart from the server's.
        HomeData stored = homeData().getData();
        stored.getNewZt().get(0).setZtname("stored topic");
        stored.getCookbookList().get(0).setTitle("stored pick");
        // Id -1 marks the stored pick, so the tap below shows which copy the grid cell opens.
        stored.getCookbookList().get(0).setId("-1");
        DbManager.getInstance().putObject("homeData", stored);

        main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        TestApp.awaitText(main, "stored topic");
        TestApp.awaitText(main, "stored pick");
        // The background load stores the new data but leaves the screen as it is.
        TestApp.await(() -> home.getNewZt().get(0).getZtname().equals(
                DbManager.getInstance().getObject("homeData", HomeData.class).getNewZt().get(0).getZtname()));
        // Even after the store holds the new data, the screen still shows the stored topic.
        assertTrue(TestApp.texts(TestApp.layout(main)).contains("stored topic"));
        // The picks' images are in, so nothing of theirs lays the grid out again later.
        ViewGroup grid = (ViewGroup) main.findViewById(android.support.design.R.id.scrollIndicatorUp);
        // True only when the grid has cells and every cell's image is a GlideBitmapDrawable; an
        // empty grid keeps the wait going.
        TestApp.await(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (!(((ImageView) grid.getChildAt(i).findViewById(android.support.design.R.id.snackbar_text)).getDrawable() instanceof GlideBitmapDrawable)) {
                    return false;
                }
            }
            return grid.getChildCount() > 0;
        });

        TestApp.pullDown(main.findViewById(R.id.recyclerview));
        TestApp.awaitText(main, home.getNewZt().get(0).getZtname());
        // After the pull down, the stored topic is gone from the whole window.
        assertNull(TestApp.find(main.getWindow().getDecorView(), "stored topic"));
        // The picks grid shows the server's picks too, and its first cell opens the server's recipe.
        CookbookItem pick = home.getCookbookList().get(0);
        // Tapping the server's first pick must open its real id, not the stored -1.
        TestApp.tap(TestApp.awaitText(main, pick.getTitle()));
        assertOpened(DetailActivity.class, "COOK_BOOK_ID", pick.getId());
        assertNull(TestApp.find(main.getWindow().getDecorView(), "stored pick"));

        // An empty answer to a pull down ends the refresh.
        TestApp.pullDownToEmpty((RecyclerView) main.findViewById(R.id.recyclerview), "home", "data");
    }

    /** The list row that shows text. */
    private static View row(RecyclerView list, String text) {
        // Searches only the list's attached children, so a row scrolled off screen is not found;
        // callers scroll first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestApp.find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Takes the next started intent from main, so each call uses one up; a null key checks only
     * the screen class, and values are compared with equals, so Integer and Long differ.
     */
    private Intent assertOpened(Class<? extends Activity> screen, String key, Object value) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (key != null) {
            assertEquals(value, intent.getExtras().get(key));
        }
        return intent;
    }

    private static void tapBanner(ViewPager pager, int index) {
        // Finds the attached page whose tag equals the banner index and clicks its image.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Integer.valueOf(index).equals(pager.getChildAt(i).getTag())) {
                pager.getChildAt(i).findViewById(R.id.iv_banner).performClick();
                return;
            }
        }
        throw new AssertionError("no page of banner " + index);
    }

    /** The banner of the page in the middle of the pager a second later, when its scroll has ended. */
    private static int shownBanner(MainActivity main, ViewPager pager) {
        // The idle lets a running scroll end, computeScroll applies the scroller's position and
        // layout places the pages; the shown page spans the pager's middle, e.g. scrollX 720 plus
        // half of width 360 gives 900, inside a page from 720 to 1080.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pager.computeScroll();
        TestApp.layout(main);
        int middle = pager.getScrollX() + pager.getWidth() / 2;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() <= middle && middle < page.getRight()) {
                return (Integer) page.getTag();
            }
        }
        throw new AssertionError("no banner shown");
    }
}
