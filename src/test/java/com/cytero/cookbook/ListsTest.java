package com.cytero.cookbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytero.cookbook.classify.ClassifyFragment;
import com.cytero.cookbook.home.model.CookbookItem;
import com.cytero.cookbook.ingredients.IngredientsActivity;
import com.cytero.cookbook.ingredients.model.IngredientItem;
import com.cytero.cookbook.more.MoreByClassifyActivity;
import com.cytero.cookbook.more.MoreByIngredientsActivity;
import com.cytero.cookbook.network.ResultTypes;
import com.reddit360.cookbook.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The recipe lists: meals, hot and new from the home tab, a class and an ingredient's recipes from
 * the classify tab; each pages on to its end, and a failed load or load-more is retried.
 */
@Config(qualifiers = "w360dp-h640dp")
public class ListsTest extends ScreenTest {

    /** Every recipe title the server pages out for the query, in order. */
    private static List<String> allPages(String query) throws Exception {
        List<String> titles = new ArrayList<>();
        for (int page = 1; ; page++) {
            List<CookbookItem> items = fetch(query + "&page=" + page, ResultTypes.RankListResult.class).getData();
            if (items.isEmpty()) {
                return titles;
            }
            for (CookbookItem item : items) {
                titles.add(item.getTitle());
            }
        }
    }

    /** The recipe rows the list holds, without its refresh header and footer rows. */
    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    /**
     * Checks the list shows the query's first page, then scrolls it on to the server's last page;
     * with more than a page, the first load-more fails, and the next asks for the same page again.
     */
    private static RecyclerView pagesThrough(Activity screen, String query) throws Exception {
        List<String> all = allPages(query);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        TestApp.await(() -> rows(list) == Math.min(10, all.size()));
        TestApp.layout(screen);
        List<String> top = TestApp.rowTexts(list, R.id.tv_name);
        assertFalse(top.isEmpty());
        assertEquals(all.subList(0, top.size()), top);
        if (all.size() > 10) {
            TestApp.failLoadMore(screen, list, "cookbook", query.split("&")[1].substring(2));
        }
        while (rows(list) < all.size()) {
            int before = rows(list);
            list.scrollBy(0, 100000);
            TestApp.layout(screen);
            TestApp.await(() -> rows(list) > before);
        }
        list.scrollBy(0, 100000);
        TestApp.layout(screen);
        List<String> end = TestApp.rowTexts(list, R.id.tv_name);
        assertFalse(end.isEmpty());
        assertEquals(all.subList(all.size() - end.size(), all.size()), end);
        return list;
    }

    /** Taps one of the home tab's shortcuts. */
    private static void tapShortcut(MainActivity main, int id) throws Exception {
        TestApp.await(() -> TestApp.layout(main).findViewById(id) != null);
        main.findViewById(id).performClick();
    }

    @Test
    public void mealsHotAndNewListsPageToTheirEnd() throws Exception {
        MainActivity main = startApp();
        tapShortcut(main, R.id.rl_lunch);
        // An empty answer to a pull down ends the refresh.
        TestApp.pullDownToEmpty(pagesThrough(follow(main), "m=cookbook&c=meals&meals=2"), "cookbook", "meals");
        tapShortcut(main, R.id.rl_hots_cookbook);
        pagesThrough(follow(main), "m=cookbook&c=hots");
        tapShortcut(main, R.id.rl_news_cookbook);
        pagesThrough(follow(main), "m=cookbook&c=news");
    }

    @Test
    public void classAndIngredientListsFromTheClassifyTabAndRetry() throws Exception {
        MainActivity main = startApp();
        main.findViewById(android.support.design.R.id.transition_scene_layoutid_cache).performClick();
        TestApp.await(() -> ClassifyFragment.getInstance().isVisible());
        TestApp.tap(TestApp.awaitText(main, "家常小炒"));
        MoreByClassifyActivity byClass = (MoreByClassifyActivity) follow(main);
        pagesThrough(byClass, "m=cookbook&c=cookbooklist&classId=11");

        TestApp.tap(TestApp.awaitText(main, "食材"));
        TestApp.tap(TestApp.awaitText(main, "蔬菜"));
        IngredientsActivity grid = (IngredientsActivity) follow(main);
        List<IngredientItem> ingredients = fetch("m=ingredients&c=list&classId=41",
                ResultTypes.IngredientListResult.class).getData();
        for (IngredientItem item : ingredients) {
            TestApp.awaitText(grid, item.getTitle());
        }
        String ingredient = ingredients.get(3).getTitle();
        TestApp.tap(TestApp.find(TestApp.layout(grid), ingredient));
        MoreByIngredientsActivity byIngredient = (MoreByIngredientsActivity) follow(grid);
        assertEquals(ingredient, TestApp.texts(TestApp.layout(byIngredient)).get(0));
        pagesThrough(byIngredient, "m=cookbook&c=ingredients&ingredients=" + URLEncoder.encode(ingredient, "UTF-8"));

        // The ingredient grid sets no retry listener, so its failed load offers no retry.
        TestApp.server().setFailing("ingredients", "list", true);
        try {
            TestApp.tap(TestApp.awaitText(main, "蔬菜"));
            Activity failed = follow(main);
            TestApp.awaitText(failed, failed.getString(R.string.loading_view_failed));
            assertFalse(failed.findViewById(R.id.loading_view_retry).isShown());
        } finally {
            TestApp.server().setFailing("ingredients", "list", false);
        }

        // A list whose load failed offers a retry, which loads it once the server answers again.
        main.findViewById(android.support.design.R.id.unlabeled).performClick();
        TestApp.server().setFailing("cookbook", "hots", true);
        try {
            tapShortcut(main, R.id.rl_hots_cookbook);
            Activity hots = follow(main);
            View retry = hots.findViewById(R.id.loading_view_retry);
            TestApp.await(() -> retry.isShown());
            TestApp.server().setFailing("cookbook", "hots", false);
            retry.performClick();
            pagesThrough(hots, "m=cookbook&c=hots");
            assertFalse(hots.findViewById(R.id.loading_view).isShown());
        } finally {
            TestApp.server().setFailing("cookbook", "hots", false);
        }
    }
}
