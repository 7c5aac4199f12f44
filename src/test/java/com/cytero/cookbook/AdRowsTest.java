package com.cytero.cookbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytero.cookbook.navigation.IntentNavigator;
import com.cytero.cookbook.zt.AdManager;
import com.google.android.gms.ads.MobileAds;
import com.reddit360.cookbook.R;
import com.solrovia.commonlib.utils.PrefsUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Set;
import java.util.TreeSet;

/**
 * Native ads in list rows: rows 5 and 10 of each home topic section, rows 8 and 16 of a recipe
 * list; a topic's header banner; none without fill or with ads off.
 */
@Config(qualifiers = "w360dp-h640dp")
public class AdRowsTest extends ScreenTest {

    private static final String HEADLINE = "今日推荐";

    @After
    public void clearFill() {
        MobileAds.clearTestFill();
    }

    /** Starts the app; the server's home data holds ten new and ten hot topics. */
    private MainActivity startWithTenTopics() throws Exception {
        MainActivity main = startApp();
        RecyclerView topics = (RecyclerView) main.findViewById(R.id.recyclerview);
        TestApp.await(() -> topics.getAdapter().getItemCount() > 20);
        return main;
    }

    /** Opens the hot recipes and pages on to the second page. */
    private Activity openHotRecipes(MainActivity main) throws Exception {
        IntentNavigator.openMoreByHots(main, main.getString(R.string.hots_cookbook));
        Activity hots = follow(main);
        RecyclerView list = (RecyclerView) hots.findViewById(R.id.recycler_view);
        TestApp.await(() -> list.getAdapter().getItemCount() > 10);
        list.scrollBy(0, 100000);
        TestApp.layout(hots);
        TestApp.await(() -> list.getAdapter().getItemCount() > 20);
        return hots;
    }

    /**
     * The rows whose ad slot shows the ad, found by scrolling the list from its top. Labels are
     * row numbers counted from 1 after skip rows; a section is counted anew every sectionSize rows.
     */
    private static Set<String> adRows(Activity screen, RecyclerView list, int slot, int skip, int sectionSize) {
        Set<String> rows = new TreeSet<>();
        // Rows bound before the ads arrived show none until the list is bound again, as on a
        // refresh; which rows those are depends on timing, so every row is bound anew here.
        list.getAdapter().notifyDataSetChanged();
        list.scrollToPosition(0);
        TestApp.layout(screen);
        for (int step = 0; step < 24; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                View ad = row.findViewById(slot);
                if (ad != null && ad.isShown() && TestApp.find(ad, HEADLINE) != null) {
                    int index = list.getChildViewHolder(row).getAdapterPosition() - skip;
                    rows.add(index / sectionSize + ":" + (index % sectionSize + 1));
                }
            }
            list.scrollBy(0, 300);
            TestApp.layout(screen);
        }
        return rows;
    }

    private static Set<String> homeAdRows(Activity main) {
        // The refresh row, the banner row and the picks row come before the topics.
        return adRows(main, (RecyclerView) main.findViewById(R.id.recyclerview), android.support.coreui.R.id.right_side, 3, 10);
    }

    private static Set<String> listAdRows(Activity list) {
        // The refresh row comes before the recipes.
        return adRows(list, (RecyclerView) list.findViewById(R.id.recycler_view), R.id.right_side, 1, 100);
    }

    @Test
    public void filledAdsShowInRowsFiveAndTenOfHomeTopicsAndEightAndSixteenOfLists() throws Exception {
        MobileAds.setTestFill(HEADLINE, "新鲜食材八折", "菜市场", "去看看");
        MainActivity main = startWithTenTopics();
        TestApp.await(() -> AdManager.getInstance().getMiddleAdViews().size() == 2
                && AdManager.getInstance().getSecondAdViews().size() == 2);
        assertEquals(Set.of("0:5", "0:10", "1:5", "1:10"), homeAdRows(main));
        ImageView icon = (ImageView) AdManager.getInstance().getMiddleAdViews().get(0).findViewById(com.google.ads.a.R.id.iv_icon);
        assertTrue(icon.getVisibility() == View.VISIBLE && icon.getDrawable() != null);
        assertEquals(Set.of("0:8", "0:16"), listAdRows(openHotRecipes(main)));

        // A topic's header shows a banner, which closing the topic releases.
        IntentNavigator.openZtDetail(main, homeData().getData().getNewZt().get(0));
        Activity topic = follow(main);
        TestApp.await(() -> TestApp.find(TestApp.layout(topic).findViewById(R.id.right_side), HEADLINE) != null);
        ViewGroup banner = (ViewGroup) ((ViewGroup) topic.findViewById(R.id.right_side)).getChildAt(0);
        close(topic);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, banner.getChildCount());

        // Started again, the app's ads are made in its new main screen.
        close(main);
        MainActivity again = startWithTenTopics();
        TestApp.await(() -> AdManager.getInstance().getMiddleAdViews().size() == 2);
        assertSame(again, AdManager.getInstance().getMiddleAdViews().get(0).getContext());
    }

    @Test
    public void adsOffOrNoFillShowNoAdRows() throws Exception {
        MobileAds.setTestFill(HEADLINE, "新鲜食材八折", "菜市场", "去看看");
        PrefsUtils.putBoolean(CookBookApp.appContext, "isShowAd", false);
        MainActivity main = startWithTenTopics();
        assertEquals(Set.of(), homeAdRows(main));
        assertEquals(Set.of(), listAdRows(openHotRecipes(main)));

        // Ads on again, with nothing to fill them: a list opened now shows none either.
        PrefsUtils.putBoolean(CookBookApp.appContext, "isShowAd", true);
        MobileAds.clearTestFill();
        assertEquals(Set.of(), listAdRows(openHotRecipes(main)));
    }
}
