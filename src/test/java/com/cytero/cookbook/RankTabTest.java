package com.cytero.cookbook;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.cytero.cookbook.home.model.CookbookItem;
import com.cytero.cookbook.network.ResultTypes;
import com.cytero.cookbook.rank.fragment.RankTabFragment;
import com.reddit360.cookbook.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The rank tab: day, week and month lists by their click counts, paged by scrolling to the end,
 * reloaded by a pull down.
 */
public class RankTabTest extends ScreenTest {

    private MainActivity main;

    @Test
    public void eachTabListsByItsClicksLoadsMorePagesAndPullDownReloadsPageOne() throws Exception {
        main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        main.findViewById(R.id.ll_rank).performClick();
        String[] types = {"dayclick", "weekclick", "monthclick"};
        int[] tabs = {R.string.day_bang, R.string.zhou_bang, R.string.yue_bang};
        for (int i = 0; i < types.length; i++) {
            TestApp.awaitText(main, main.getString(tabs[i])).performClick();
            List<String> expected = titles(rankPage(types[i], 1));
            RecyclerView list = list(i);
            TestApp.await(() -> {
                List<String> shown = titles(list);
                return !shown.isEmpty() && shown.equals(expected.subList(0, Math.min(shown.size(), expected.size())));
            });
        }

        // The month list, scrolled to its end page by page until the server has no more.
        RecyclerView list = list(2);
        List<String> all = new ArrayList<>();
        for (int page = 1; !rankPage("monthclick", page).isEmpty(); page++) {
            all.addAll(titles(rankPage("monthclick", page)));
        }
        // The first load-more fails; the next asks for page 2 again.
        TestApp.failLoadMore(main, list, "cookbook", "rank");
        for (int page = 2; (page - 1) * 10 < all.size(); page++) {
            list.scrollBy(0, 100000);
            TestApp.layout(main);
            int shown = Math.min(all.size(), page * 10);
            TestApp.await(() -> adapterCount(list) == shown);
        }
        // The next page is empty: the footer says so once scrolled into view, and nothing more loads.
        TestApp.await(() -> {
            list.scrollBy(0, 1000);
            return TestApp.find(TestApp.layout(main), main.getString(R.string.xrv_no_more)) != null;
        });
        assertEquals(all.size(), adapterCount(list));
        List<String> end = titles(list);
        assertEquals(all.subList(all.size() - end.size(), all.size()), end);

        // A pull down shows page 1 alone, and scrolling on asks for page 2 again.
        list.scrollToPosition(0);
        TestApp.layout(main);
        TestApp.pullDown(list);
        TestApp.await(() -> adapterCount(list) == 10);
        List<String> top = titles(list);
        assertEquals(all.subList(0, top.size()), top);
        list.scrollBy(0, 100000);
        TestApp.layout(main);
        TestApp.await(() -> adapterCount(list) == 20);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        end = titles(list);
        assertEquals(all.subList(20 - end.size(), 20), end);

        // An empty answer to a pull down ends the refresh.
        TestApp.pullDownToEmpty(list, "cookbook", "rank");
    }

    /** The recipe rows in the list, without its refresh header and load-more footer rows. */
    private static int adapterCount(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    private RecyclerView list(int position) {
        for (Fragment page : RankTabFragment.getInstance().getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("positionValue") == position) {
                return (RecyclerView) page.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no rank page " + position);
    }

    private static List<CookbookItem> rankPage(String type, int page) throws Exception {
        return fetch("m=cookbook&c=rank&rankType=" + type + "&page=" + page, ResultTypes.RankListResult.class).getData();
    }

    private static List<String> titles(List<CookbookItem> items) {
        List<String> titles = new ArrayList<>();
        for (CookbookItem item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /** The recipe titles of the rows the list shows now. */
    private List<String> titles(RecyclerView list) {
        TestApp.layout(main);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_name) != null) {
                titles.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
            }
        }
        return titles;
    }
}
