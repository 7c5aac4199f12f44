/*
 * Tests the search screen opened from the home tab on a 360x640 dp screen. openSearch waits for
 * the entry view, clicks it and starts SearchActivity through follow. type fills the input and
 * fires the search action. tags, results and rows then read the history tags and result list of
 * the activity held in search. served fetches the same keyword pages from the server, so the
 * expectations track its data. Each step of typing, tapping tags, clearing and backing out changes
 * the stored history order the next step checks.
 */
package com.cytero.cookbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cytero.cookbook.home.model.CookbookItem;
import com.cytero.cookbook.network.ResultTypes;
import com.cytero.cookbook.search.SearchActivity;
import com.reddit360.cookbook.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Search from the home tab: history tags, paged results, tag taps, clearing, closing; what an
 * empty keyword does and how a Traditional keyword is searched.
 */
@Config(qualifiers = "w360dp-h640dp")
public class SearchTest extends ScreenTest {

    /**
     * Each test sets this before calling type, tags, results or rows, since those helpers read it.
     */
    private SearchActivity search;

    private SearchActivity openSearch(MainActivity main) throws Exception {
        // The entry view exists only once main has built and laid out its home content, so the
        // click waits until the view can be found.
        TestApp.await(() -> TestApp.layout(main).findViewById(android.support.design.R.id.wrap_content) != null);
        main.findViewById(android.support.design.R.id.wrap_content).performClick();
        return (SearchActivity) follow(main);
    }

    private void type(String text) {
        EditText input = (EditText) search.findViewById(R.id.search_input);
        input.setText(text);
        // The search is started by the editor action; setText alone leaves the results untouched.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private List<String> tags() {
        ViewGroup tags = (ViewGroup) search.findViewById(R.id.tags_history);
        List<String> texts = new ArrayList<>();
        // A hidden tag group reads as no tags, so an emptied history gives an empty list even if
        // old children remain.
        if (tags.isShown()) {
            for (int i = 0; i < tags.getChildCount(); i++) {
                texts.add(((TextView) tags.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }

    private RecyclerView results() {
        return (RecyclerView) search.findViewById(R.id.recycler_view);
    }

    /** The recipe rows the results list holds, without its refresh header and footer rows. */
    private int rows() {
        // Two adapter items are the header and footer, so 22 items mean 20 recipe rows.
        return results().getAdapter().getItemCount() - 2;
    }

    private static List<CookbookItem> served(String keyword, int page) throws Exception {
        // The keyword is URL-encoded as UTF-8 so the Chinese text reaches the query intact.
        return fetch("m=cookbook&c=search&keyword=" + URLEncoder.encode(keyword, "UTF-8") + "&page=" + page,
                ResultTypes.RankListResult.class).getData();
    }

    @Test
    public void searchesPagesRemembersKeywordsAndClosesResultsFirst() throws Exception {
        MainActivity main = startApp();
        search = openSearch(main);
        assertTrue(TestApp.layout(search).findViewById(R.id.tv_no_search_history).isShown());
        assertEquals(List.of(), tags());

        List<CookbookItem> first = served("家常", 1);
        List<CookbookItem> second = served("家常", 2);
        type("家常");
        TestApp.awaitText(search, first.get(0).getTitle());
        assertEquals(List.of("家常"), tags());
        // The first load-more fails; the next asks for page 2 again.
        TestApp.failLoadMore(search, results(), "cookbook", "search");
        results().scrollBy(0, 100000);
        TestApp.layout(search);
        // After the failed load-more, one more scroll must bring exactly page 2. A repeated page 2
        // or a skipped page would break this sum.
        TestApp.await(() -> rows() == first.size() + second.size());
        results().scrollBy(0, 100000);
        TestApp.awaitText(search, second.get(second.size() - 1).getTitle());

        type("鸡");
        TestApp.awaitText(search, served("鸡", 1).get(0).getTitle());
        // The newest keyword goes first: 家常 then 鸡 leaves the tags as 鸡, 家常.
        assertEquals(List.of("鸡", "家常"), tags());
        search.findViewById(R.id.search_text_clear).performClick();
        assertEquals("", ((EditText) search.findViewById(R.id.search_input)).getText().toString());
        assertFalse(results().isShown());

        TestApp.tap(TestApp.find(TestApp.layout(search), "家常"));
        assertEquals("家常", ((EditText) search.findViewById(R.id.search_input)).getText().toString());
        TestApp.awaitText(search, first.get(0).getTitle());
        // Tapping a stored tag searches it again and moves it to the front without adding a second
        // copy.
        assertEquals(List.of("家常", "鸡"), tags());
        // With results showing, cancel only hides them and the activity stays open.
        search.findViewById(R.id.tv_cancel).performClick();
        assertFalse(results().isShown());
        assertFalse(search.isFinishing());
        TestApp.tap(TestApp.find(TestApp.layout(search), "鸡"));
        TestApp.awaitText(search, served("鸡", 1).get(0).getTitle());
        // Back with results showing only hides them. The second back finishes the activity, and
        // close destroys it so the next openSearch builds a fresh screen from stored keywords.
        search.onBackPressed();
        assertFalse(results().isShown());
        assertFalse(search.isFinishing());
        search.onBackPressed();
        assertTrue(search.isFinishing());
        close(search);

        // Stored keywords show on the next visit, until cleared.
        search = openSearch(main);
        TestApp.layout(search);
        assertEquals(List.of("鸡", "家常"), tags());
        search.findViewById(R.id.tv_clear).performClick();
        assertEquals(List.of(), tags());
        assertTrue(search.findViewById(R.id.tv_no_search_history).isShown());
    }

    @Test
    @Config(qualifiers = "zh-rTW-w360dp-h640dp")
    public void emptyKeywordSendsNothingAndTraditionalIsSearchedInSimplified() throws Exception {
        MainActivity main = startApp();
        search = openSearch(main);
        // An empty keyword must start no loading, show no results and store no tag.
        type("");
        TestApp.layout(search);
        assertFalse(search.findViewById(R.id.loading_view).isShown());
        assertFalse(results().isShown());
        assertEquals(List.of(), tags());

        type("雞");
        // The expected row count comes from the Simplified keyword, so it matches only if 雞 was
        // searched as 鸡; the stored tag must be the Simplified form too.
        List<CookbookItem> served = served("鸡", 1);
        TestApp.await(() -> rows() == served.size());
        assertEquals(List.of("鸡"), tags());
    }
}
