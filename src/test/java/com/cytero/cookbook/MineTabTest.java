package com.cytero.cookbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cytero.cookbook.db.DbManager;
import com.cytero.cookbook.detail.DetailActivity;
import com.cytero.cookbook.detail.model.DetailInfo;
import com.cytero.cookbook.fragment.MineFragment;
import com.cytero.cookbook.network.ResultTypes;
import com.reddit360.cookbook.R;

import org.junit.Test;

import java.util.Collections;

/**
 * The mine tab: the history and collection pages, empty or filled, and the settings button.
 */
public class MineTabTest extends ScreenTest {

    @Test
    public void historyAndCollectionShowTheirEmptyStatesThenStoredRecipesAndSettingsOpens() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        main.findViewById(android.support.design.R.id.visible).performClick();
        TestApp.awaitText(main, main.getString(R.string.loading_view_no_history));
        TestApp.find(TestApp.layout(main), main.getString(R.string.my_collection)).performClick();
        TestApp.awaitText(main, main.getString(R.string.loading_view_no_collection));

        // A recipe seen meanwhile shows when the history page is shown again, and opens.
        DetailInfo seen = fetch("m=cookbook&c=detail&id=13", ResultTypes.DetailResult.class).getData();
        DbManager.getInstance().putList("historyList", Collections.singletonList(seen));
        TestApp.find(TestApp.layout(main), main.getString(R.string.history)).performClick();
        ((View) TestApp.awaitText(main, seen.getTitle()).getParent()).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(seen.getId(), opened.getStringExtra("COOK_BOOK_ID"));
        assertNull(TestApp.find(TestApp.layout(main), main.getString(R.string.loading_view_no_history)));
        assertNotNull(TestApp.find(main.getWindow().getDecorView(), main.getString(R.string.loading_view_no_collection)));

        MineFragment.getInstance().getView().findViewById(android.support.design.R.id.split_action_bar).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
