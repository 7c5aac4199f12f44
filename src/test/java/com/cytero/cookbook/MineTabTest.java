/*
 * Drives the mine tab of the main screen under Robolectric. It first checks the empty texts of the
 * history and collection pages. It then opens two day-ranked recipes from the rank tab and backs
 * out of each, and expects history to list both while collection stays empty. Tapping a history
 * row must start the detail with that recipe's id, and the settings button must start
 * SettingActivity. The expected titles come from fetch against the server, so the assertions
 * follow whatever data it serves.
 */
package com.cytero.cookbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cytero.cookbook.detail.DetailActivity;
import com.cytero.cookbook.home.model.CookbookItem;
import com.cytero.cookbook.fragment.MineFragment;
import com.cytero.cookbook.network.ResultTypes;
import com.reddit360.cookbook.R;

import org.junit.Test;

import java.util.List;

/**
 * The mine tab: the history and collection pages, empty or filled, and the settings button.
 */
public class MineTabTest extends ScreenTest {

    @Test
    public void historyAndCollectionShowTheirEmptyStatesThenRecipesSeenMeanwhileAndSettingsOpens() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        // In this test, the click on the view with id visible is what brings up the mine tab, so
        // the history empty text must appear before collection is checked.
        main.findViewById(android.support.design.R.id.visible).performClick();
        TestApp.awaitText(main, main.getString(R.string.loading_view_no_history));
        TestApp.find(TestApp.layout(main), main.getString(R.string.my_collection)).performClick();
        TestApp.awaitText(main, main.getString(R.string.loading_view_no_collection));

        // History is reselected now, so it is the page showing when the tab is opened again after
        // the rank visits.
        TestApp.find(TestApp.layout(main), main.getString(R.string.history)).performClick();

        // Two recipes opened meanwhile from the rank tab and closed show when the tab is tapped.
        main.findViewById(R.id.ll_rank).performClick();
        // This fetches the same day rank page the list loads, to learn which titles to open; the
        // first two are used, so the server must serve at least two.
        List<CookbookItem> day = fetch("m=cookbook&c=rank&rankType=dayclick&page=1", ResultTypes.RankListResult.class).getData();
        for (CookbookItem recipe : day.subList(0, 2)) {
            // back presses back and destroys each detail, so the next openFrom starts from main
            // again and follow reads main's next intent.
            back(openFrom(main, recipe.getTitle()));
        }
        main.findViewById(android.support.design.R.id.visible).performClick();
        TestApp.awaitText(main, day.get(0).getTitle());
        TestApp.tap(TestApp.awaitText(main, day.get(1).getTitle()));
        // Robolectric's getNextStartedActivity removes the intent it returns, so this reads the
        // start made by the tap just above.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(day.get(1).getId(), opened.getStringExtra("COOK_BOOK_ID"));
        assertNull(TestApp.find(TestApp.layout(main), main.getString(R.string.loading_view_no_history)));
        // Nothing was collected, so the collection page keeps its empty text while history has
        // rows.
        assertNotNull(TestApp.find(main.getWindow().getDecorView(), main.getString(R.string.loading_view_no_collection)));

        // The fragment is reached through its getInstance singleton while main still holds it. The
        // view with id split_action_bar is the one whose click must start settings.
        MineFragment.getInstance().getView().findViewById(android.support.design.R.id.split_action_bar).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
