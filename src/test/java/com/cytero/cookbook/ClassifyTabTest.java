/*
 * Checks the classify tab against the category list fetched from the server. Items whose parent id
 * is 0 are the top categories; children filters the list by parent, names joins tops then subs,
 * and panes reads the tab's texts after its title, so the two can be compared. The listtwo
 * endpoint is made to fail once the app has stored the list, so the tab must show the stored copy,
 * and the finally block turns the failure off again.
 */
package com.cytero.cookbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cytero.cookbook.classify.ClassifyFragment;
import com.cytero.cookbook.classify.model.ClassifyItem;
import com.cytero.cookbook.db.DbManager;
import com.cytero.cookbook.ingredients.IngredientsActivity;
import com.cytero.cookbook.more.MoreByClassifyActivity;
import com.cytero.cookbook.network.ResultTypes;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The classify tab: top-level categories and the chosen one's subs, from the stored list.
 */
public class ClassifyTabTest extends ScreenTest {

    @Test
    public void topCategoriesShowTheirSubsWhichOpenClassListsOrIngredientsFromTheStoredList() throws Exception {
        // The full list, tops and subs together, is the expected data for every check below.
        List<ClassifyItem> all = fetch("m=category&c=listtwo", ResultTypes.ArticleListResult.class).getData();
        // The app stores the list when it starts; with the server down after that, the tab still shows it.
        TestApp.await(() -> DbManager.getInstance().getList("classifyList", ClassifyItem.class) != null);
        TestApp.server().setFailing("category", "listtwo", true);
        try {
            MainActivity main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
            main.findViewById(android.support.design.R.id.transition_scene_layoutid_cache).performClick();
            // The first top's subs are shown before any click, so it starts out chosen.
            List<ClassifyItem> tops = children(all, 0);
            List<ClassifyItem> firstSubs = children(all, tops.get(0).getClassid());
            TestApp.awaitText(main, firstSubs.get(0).getClassname());
            assertEquals(names(tops, firstSubs), panes(main));

            // One ordinary category, then 33, whose subs are ingredient classes.
            ClassifyItem ingredientTop = tops.get(tops.size() - 1);
            assertEquals(33, ingredientTop.getClassid());
            Intent opened = null;
            // A plain category, then 33; opened keeps the intent from the last pass, the one for a
            // sub of 33.
            for (ClassifyItem top : Arrays.asList(tops.get(1), ingredientTop)) {
                View tab = ClassifyFragment.getInstance().getView();
                TestApp.find(tab, top.getClassname()).performClick();
                List<ClassifyItem> subs = children(all, top.getClassid());
                assertEquals(names(tops, subs), panes(main));

                // Index 1, so each top checked needs at least two subs.
                TestApp.find(tab, subs.get(1).getClassname()).performClick();
                opened = shadowOf(main).getNextStartedActivity();
                // Subs of 33 open IngredientsActivity and others MoreByClassifyActivity, each
                // given the sub's id as classId and its name as title.
                assertEquals((top == ingredientTop ? IngredientsActivity.class : MoreByClassifyActivity.class).getName(),
                        opened.getComponent().getClassName());
                assertEquals(subs.get(1).getClassid(), opened.getLongExtra("classId", 0));
                assertEquals(subs.get(1).getClassname(), opened.getStringExtra("title"));
            }
            // The ingredient class's grid shows its ingredients.
            TestApp.awaitText(launch(IngredientsActivity.class, opened), fetch("m=ingredients&c=list&classId="
                    + opened.getLongExtra("classId", 0), ResultTypes.IngredientListResult.class).getData().get(0).getTitle());
        } finally {
            TestApp.server().setFailing("category", "listtwo", false);
        }
    }

    /**
     * Scans in list order, so the expected names keep the server's order; e.g. parent 33 gives the
     * subs of 33 as they appear in the list.
     */
    private static List<ClassifyItem> children(List<ClassifyItem> all, long parent) {
        List<ClassifyItem> children = new ArrayList<>();
        for (ClassifyItem item : all) {
            if (item.getBclassid() == parent) {
                children.add(item);
            }
        }
        return children;
    }

    /** The names the tab shows under its title: the top categories, then the chosen one's subs. */
    private static List<String> panes(MainActivity main) {
        // Laying out first lets the texts reflect the last click.
        TestApp.layout(main);
        List<String> shown = TestApp.texts(ClassifyFragment.getInstance().getView());
        // Drops the first text, the tab's title.
        return shown.subList(1, shown.size());
    }

    private static List<String> names(List<ClassifyItem> tops, List<ClassifyItem> subs) {
        List<String> names = new ArrayList<>();
        for (ClassifyItem item : tops) {
            names.add(item.getClassname());
        }
        for (ClassifyItem item : subs) {
            names.add(item.getClassname());
        }
        return names;
    }
}
