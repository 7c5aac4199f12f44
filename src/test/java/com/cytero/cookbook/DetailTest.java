/*
 * Drives the recipe detail screen through the app's own screens and checks it against the test
 * server's answers, fetched directly for comparison. Collection state and visit history are
 * checked on the detail screen and again on the Mine tab's collection and history pages, which
 * minePage reaches by tapping their tab title. The second test seeds the DbManager store before
 * opening a detail, so the stored copy can be told apart from the fresh one. It also flips the
 * no-image setting on the settings screen around one visit and back again.
 */
package com.cytero.cookbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytero.cookbook.db.DbManager;
import com.cytero.cookbook.detail.DetailActivity;
import com.cytero.cookbook.detail.model.DetailInfo;
import com.cytero.cookbook.fragment.CollectionFragment;
import com.cytero.cookbook.fragment.HistoryFragment;
import com.cytero.cookbook.fragment.MineFragment;
import com.cytero.cookbook.home.model.CookbookItem;
import com.cytero.cookbook.navigation.IntentNavigator;
import com.cytero.cookbook.network.ResultTypes;
import com.reddit360.cookbook.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Recipe detail: opened from a list, collected and uncollected, kept in history; its cache, rich
 * text, scrolling and failure rules.
 */
public class DetailTest extends ScreenTest {

    /**
     * The server's detail for the given id, used as the expected content of the screen.
     */
    private static DetailInfo served(String id) throws Exception {
        return fetch("m=cookbook&c=detail&id=" + id, ResultTypes.DetailResult.class).getData();
    }

    /** The Mine tab's page of the given kind, as shown after a tap on its tab. */
    private static View minePage(MainActivity main, Class<? extends Fragment> kind, int tab) throws Exception {
        // The tap switches the Mine tab's inner page, and the second layout pass lets the chosen
        // page lay out its view before the search below.
        TestApp.tap(TestApp.find(TestApp.layout(main), main.getString(tab)));
        TestApp.layout(main);
        // Mine's pages are children of MineFragment rather than of the activity, so its child
        // fragment manager is searched, and the first page of the requested class wins.
        for (Fragment page : MineFragment.getInstance().getChildFragmentManager().getFragments()) {
            if (kind.isInstance(page)) {
                return page.getView();
            }
        }
        // Failing here names the missing page, instead of failing later on a null view.
        throw new AssertionError("no page " + kind);
    }

    /**
     * Opens settings from the main screen, taps the no-image row once and returns, so each call
     * flips the setting and two calls restore it.
     */
    private void toggleNoImage(MainActivity main) {
        main.findViewById(android.support.design.R.id.split_action_bar).performClick();
        Activity settings = follow(main);
        settings.findViewById(R.id.rl_no_img).performClick();
        back(settings);
    }

    /**
     * The ImageSpan objects laid into the body text: their count is how many images the body
     * holds, and a span whose drawable is a BitmapDrawable has its picture loaded.
     */
    private static ImageSpan[] images(View root) {
        CharSequence text = ((TextView) root.findViewById(R.id.tv_detail)).getText();
        return ((Spanned) text).getSpans(0, text.length(), ImageSpan.class);
    }

    @Test
    public void openedFromAListCollectsUncollectsAndGoesToHistory() throws Exception {
        MainActivity main = startApp();
        // The hot-recipes shortcut exists only once the home data is shown, so the test waits for
        // it before clicking.
        TestApp.await(() -> TestApp.layout(main).findViewById(R.id.rl_hots_cookbook) != null);
        main.findViewById(R.id.rl_hots_cookbook).performClick();
        Activity hots = follow(main);
        // The hot list's first page as the server answers it; its first two rows are the recipes
        // visited below, first then second.
        List<CookbookItem> rows = fetch("m=cookbook&c=hots&page=1", ResultTypes.RankListResult.class).getData();
        CookbookItem first = rows.get(0);
        CookbookItem second = rows.get(1);

        DetailActivity detail = openFrom(hots, first.getTitle());
        DetailInfo info = served(first.getId());
        View root = TestApp.layout(detail);
        // The count line is the collection_count format string filled with the detail's onclick
        // value.
        assertNotNull(TestApp.find(root, detail.getString(R.string.collection_count, info.getOnclick())));
        // The HTML body rendered to plain text and cut at its first newline; the view's text must
        // start with that first line.
        String firstStep = Html.fromHtml(info.getNewstext()).toString().split("\n")[0];
        assertTrue(((TextView) root.findViewById(R.id.tv_detail)).getText().toString().startsWith(firstStep));
        ImageView cover = (ImageView) root.findViewById(R.id.snackbar_text);
        // The cover image arrives later than the text, so the test waits until it has a drawable.
        TestApp.await(() -> cover.getDrawable() != null);

        // Collecting turns the button's label into ready_collection and its icon into
        // tooltip_frame_light.
        TestApp.tap(TestApp.find(root, detail.getString(R.string.collection)));
        assertNotNull(TestApp.find(TestApp.layout(detail), detail.getString(R.string.ready_collection)));
        ImageView icon = (ImageView) root.findViewById(R.id.snackbar_action);
        // getCreatedFromResId tells which drawable resource the icon was made from.
        assertEquals(R.drawable.tooltip_frame_light, shadowOf(icon.getDrawable()).getCreatedFromResId());
        back(detail);

        main.findViewById(android.support.design.R.id.visible).performClick();
        TestApp.await(() -> MineFragment.getInstance().isVisible());
        // The recipe just collected is listed on the Mine collection page.
        assertNotNull(TestApp.find(minePage(main, CollectionFragment.class, R.string.my_collection), first.getTitle()));

        // Two more visits, the first recipe again last: it is uncollected there.
        back(openFrom(hots, second.getTitle()));
        // A third visit, to the first recipe again; it opens already collected, so its button
        // reads ready_collection and tapping it uncollects.
        detail = openFrom(hots, first.getTitle());
        root = TestApp.layout(detail);
        TestApp.tap(TestApp.find(root, detail.getString(R.string.ready_collection)));
        assertNotNull(TestApp.find(TestApp.layout(detail), detail.getString(R.string.collection)));
        icon = (ImageView) root.findViewById(R.id.snackbar_action);
        // After uncollecting, the icon is made from icon_nocollection.
        assertEquals(R.drawable.icon_nocollection, shadowOf(icon.getDrawable()).getCreatedFromResId());
        back(detail);

        // Three visits (first, second, first) leave two history rows, second then first: the
        // repeated recipe appears once, after the other.
        assertEquals(List.of(second.getTitle(), first.getTitle()),
                TestApp.texts(minePage(main, HistoryFragment.class, R.string.history)));
        View collection = minePage(main, CollectionFragment.class, R.string.my_collection);
        // With its only recipe uncollected, the collection page shows its empty message.
        assertNotNull(TestApp.find(collection, main.getString(R.string.loading_view_no_collection)));
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void cachedFirstImagesNoImageSettingScrollingAndUnknownId() throws Exception {
        MainActivity main = startApp();
        // Two separate fetches of recipe 1: fresh stays as the server's copy, while cached gets a
        // changed title and is stored under the recipe id before the screen opens.
        DetailInfo fresh = served("1");
        DetailInfo cached = served("1");
        cached.setTitle("旧的标题");
        DbManager.getInstance().putObject("1", cached);

        // The stored copy shows at once; the server's copy replaces it in the store.
        IntentNavigator.openDetail(main, "1");
        DetailActivity detail = (DetailActivity) follow(main);
        View root = TestApp.layout(detail);
        // The changed title shows straight from the store, before the server's answer is in.
        assertNotNull(TestApp.find(root, "旧的标题"));
        // The store holding the server's title again shows that the fetched copy replaced the
        // stored one under the same key.
        TestApp.await(() -> fresh.getTitle().equals(DbManager.getInstance().getObject("1", DetailInfo.class).getTitle()));
        // The body's image shows.
        TestApp.await(() -> images(root)[0].getDrawable() instanceof BitmapDrawable);
        assertEquals(1, images(root).length);

        RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler_view);
        View backToTop = root.findViewById(R.id.italic);
        // At the top of the list this view is visible; a 300 px scroll down hides it, and
        // scrolling back up shows it again.
        assertEquals(View.VISIBLE, backToTop.getVisibility());
        list.scrollBy(0, 300);
        assertEquals(View.GONE, backToTop.getVisibility());
        list.scrollBy(0, -300);
        assertEquals(View.VISIBLE, backToTop.getVisibility());
        back(detail);
        // The history list stored under historyList holds the server's copy first, with the fresh
        // title rather than the changed one.
        assertEquals(fresh.getTitle(), DbManager.getInstance().getList("historyList", DetailInfo.class).get(0).getTitle());

        // With no images set in the settings, the body's images do not show; set back, they do.
        main.findViewById(android.support.design.R.id.visible).performClick();
        // The settings button is found only once the Mine tab has been laid out.
        TestApp.await(() -> TestApp.layout(main).findViewById(android.support.design.R.id.split_action_bar) != null);
        toggleNoImage(main);
        IntentNavigator.openDetail(main, "2");
        DetailActivity noImage = (DetailActivity) follow(main);
        // Waiting for the title makes sure this visit loaded its body while the no-image setting
        // was on.
        TestApp.awaitText(noImage, served("2").getTitle());
        // The second toggle turns no-image off again before the next visit.
        toggleNoImage(main);
        IntentNavigator.openDetail(main, "2");
        DetailActivity withImages = (DetailActivity) follow(main);
        // Recipe 2's body holds two images, and on the visit with images both spans must hold
        // bitmaps.
        TestApp.await(() -> images(TestApp.layout(withImages))[1].getDrawable() instanceof BitmapDrawable
                && images(withImages.getWindow().getDecorView())[0].getDrawable() instanceof BitmapDrawable);
        // The no-image visit still lays out both spans, but none of their drawables is a bitmap.
        assertEquals(2, images(TestApp.layout(noImage)).length);
        for (ImageSpan image : images(noImage.getWindow().getDecorView())) {
            assertFalse(image.getDrawable() instanceof BitmapDrawable);
        }

        // An id the server has no recipe for: the screen shows the failure message with a retry
        // button, and no collect button.
        IntentNavigator.openDetail(main, "99999");
        detail = (DetailActivity) follow(main);
        TestApp.awaitText(detail, detail.getString(R.string.loading_view_failed));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.loading_view_retry).getVisibility());
        assertNull(TestApp.find(TestApp.layout(detail), detail.getString(R.string.collection)));
        // Leaving it adds nothing to the history.
        back(detail);
        // The failed visit leaves no null entry in the stored history.
        assertFalse(DbManager.getInstance().getList("historyList", DetailInfo.class).contains(null));
    }
}
