/*
 * Covers the topic screens. names pages through a topic list endpoint until an empty page and
 * collects every name. served fetches one topic's detail, and info turns its body into the plain
 * text the screen shows. The first test opens the hot and new lists through IntentNavigator and
 * checks their titles, first rows and full paging. It then opens the new list's last topic and
 * checks its intro, cover, two-column recipe grid and a recipe tap. The second test seeds
 * DbManager with an altered copy to show the stored detail is shown and then overwritten; it also
 * covers a failing server with and without a stored copy, and a null topic.
 */
package com.cytero.cookbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.cytero.cookbook.db.DbManager;
import com.cytero.cookbook.home.model.CookbookItem;
import com.cytero.cookbook.navigation.IntentNavigator;
import com.cytero.cookbook.network.ResultTypes;
import com.cytero.cookbook.zt.MoreZtActivity;
import com.cytero.cookbook.zt.ZtDetailActivity;
import com.cytero.cookbook.zt.model.ZtDetail;
import com.cytero.cookbook.zt.model.ZtItem;
import com.reddit360.cookbook.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Topics: the hot and new topic lists with paging, and a topic's detail with its cache.
 */
@Config(qualifiers = "w360dp-h640dp")
public class TopicsTest extends ScreenTest {

    private static List<String> names(String endpoint) throws Exception {
        List<String> names = new ArrayList<>();
        // The loop has no upper bound and ends only at the first empty page the endpoint returns.
        for (int page = 1; ; page++) {
            List<ZtItem> items = fetch("m=zt&c=" + endpoint + "&page=" + page, ResultTypes.TopicListResult.class).getData();
            if (items.isEmpty()) {
                return names;
            }
            for (ZtItem item : items) {
                names.add(item.getZtname());
            }
        }
    }

    private static ZtDetail served(String ztid) throws Exception {
        return fetch("m=zt&c=detail&ztid=" + ztid, ResultTypes.TopicResult.class).getData();
    }

    private static String info(ZtDetail detail) {
        // The p tags are removed before Html.fromHtml, which would otherwise add paragraph breaks,
        // so the result matches the shown text exactly.
        return Html.fromHtml(detail.getZtInfo().getBody().replaceAll("<p>", "").replaceAll("</p>", "")).toString();
    }

    @Test
    public void hotAndNewTopicListsPageOnAndOpenATopic() throws Exception {
        MainActivity main = startApp();
        // Each pair is a list's title string and its endpoint: good for the hot list, news for the
        // new one.
        String[][] lists = {{main.getString(R.string.hots_zt), "good"}, {main.getString(R.string.news_zt), "news"}};
        MoreZtActivity topics = null;
        for (String[] list : lists) {
            IntentNavigator.openMoreZt(main, list[0]);
            final MoreZtActivity shown = (MoreZtActivity) follow(main);
            List<String> all = names(list[1]);
            RecyclerView rows = (RecyclerView) shown.findViewById(R.id.recycler_view);
            TestApp.awaitText(shown, all.get(0));
            // The first shown text on the screen must be the title passed to openMoreZt.
            assertEquals(list[0], TestApp.texts(shown.getWindow().getDecorView()).get(0));
            assertEquals(all.subList(0, 3), TestApp.rowTexts(rows, R.id.tv_name).subList(0, 3));
            // Scrolled to its end, the list asks for the next page and appends it.
            rows.scrollBy(0, 100000);
            TestApp.layout(shown);
            // Less header and footer, the item count equals all names only once every page has
            // been appended.
            TestApp.await(() -> rows.getAdapter().getItemCount() - 2 == all.size());
            rows.scrollBy(0, 100000);
            TestApp.awaitText(shown, all.get(all.size() - 1));
            // After the loop this holds the new list's screen, which stays open for the topic tap
            // below.
            topics = shown;
        }

        // The oldest topic, the new list's last row, opened from its row.
        List<ZtItem> last = fetch("m=zt&c=news&page=2", ResultTypes.TopicListResult.class).getData();
        ZtItem topic = last.get(last.size() - 1);
        TestApp.tap(TestApp.awaitText(topics, topic.getZtname()));
        ZtDetailActivity detail = (ZtDetailActivity) follow(topics);
        ZtDetail served = served(topic.getZtid());
        TestApp.awaitText(detail, info(served));
        // The cover is the view with id snackbar_text; the wait ends once an image has been set on
        // it.
        ImageView cover = (ImageView) detail.findViewById(R.id.snackbar_text);
        TestApp.await(() -> cover.getDrawable() != null);
        // Its recipes fill two columns.
        RecyclerView recipes = (RecyclerView) detail.findViewById(R.id.recycler_view);
        Set<Integer> columns = new HashSet<>();
        for (CookbookItem item : served.getCookbookList().subList(0, 4)) {
            View row = TestApp.awaitText(detail, item.getTitle());
            // Climbing from the title to the direct child of the recipes list gives the row
            // itself, whose left edge marks its column; four rows in two columns give two distinct
            // values.
            while (row.getParent() != recipes) {
                row = (View) row.getParent();
            }
            columns.add(row.getLeft());
        }
        assertEquals(2, columns.size());

        CookbookItem recipe = served.getCookbookList().get(0);
        TestApp.tap(TestApp.find(TestApp.layout(detail), recipe.getTitle()));
        // The tapped recipe's id must arrive as the COOK_BOOK_ID extra of the started activity.
        assertEquals(recipe.getId(), shadowOf(detail).getNextStartedActivity().getStringExtra("COOK_BOOK_ID"));
    }

    @Test
    public void topicDetailIsCachedByTopicIdAndAMissingTopicCloses() throws Exception {
        MainActivity main = startApp();
        List<ZtItem> topics = fetch("m=zt&c=good&page=1", ResultTypes.TopicListResult.class).getData();
        ZtItem topic = topics.get(0);
        ZtDetail served = served(topic.getZtid());
        // A second fetch gives a separate parsed object to alter, so served keeps the server's
        // body for comparison.
        ZtDetail stored = served(topic.getZtid());
        stored.getZtInfo().setBody("<p>上次存下的介绍</p>");
        DbManager.getInstance().putObject(topic.getZtid(), stored);

        // The stored copy shows at once; the server's copy replaces it in the store.
        IntentNavigator.openZtDetail(main, topic);
        ZtDetailActivity detail = (ZtDetailActivity) follow(main);
        // The altered body is found on the first layout, so the screen shows the stored copy
        // before the server's answer is checked.
        assertNotNull(TestApp.find(TestApp.layout(detail), "上次存下的介绍"));
        // The wait ends when the entry stored under the topic id carries the server's body, so the
        // fresh answer was written back under the same key.
        TestApp.await(() -> info(served).equals(info(DbManager.getInstance().getObject(topic.getZtid(), ZtDetail.class))));
        back(detail);

        TestApp.server().setFailing("zt", "detail", true);
        try {
            IntentNavigator.openZtDetail(main, topic);
            detail = (ZtDetailActivity) follow(main);
            // With detail requests failing, the first topic still shows the server's body and
            // recipes, taken from the copy stored on the previous visit.
            TestApp.awaitText(detail, info(served));
            TestApp.awaitText(detail, served.getCookbookList().get(0).getTitle());
            IntentNavigator.openZtDetail(main, topics.get(1));
            detail = (ZtDetailActivity) follow(main);
            // The second topic was never stored, so with the server failing only the failure text
            // can show.
            TestApp.awaitText(detail, detail.getString(R.string.loading_view_failed));
        } finally {
            TestApp.server().setFailing("zt", "detail", false);
        }

        IntentNavigator.openZtDetail(main, null);
        // A null topic makes the started detail finish at once.
        assertTrue(follow(main).isFinishing());
    }
}
