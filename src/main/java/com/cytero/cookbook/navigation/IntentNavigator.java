/*
 * Starts each screen of the app through a static helper that builds an explicit Intent, adds the
 * values the target screen needs as extras, and calls startActivity. The extra keys and types must
 * match what the targets read. IngredientsActivity and MoreByClassifyActivity read "classId" as a
 * long and "title" as a string; MoreByHotsActivity and MoreByIngredientsActivity read only
 * "title". Renaming a key on one side alone makes the target fall back to its defaults.
 */
package com.cytero.cookbook.navigation;

import android.content.Context;
import android.content.Intent;

import com.cytero.cookbook.about.AboutActivity;
import com.cytero.cookbook.detail.DetailActivity;
import com.cytero.cookbook.ingredients.IngredientsActivity;
import com.cytero.cookbook.more.MoreByClassifyActivity;
import com.cytero.cookbook.more.MoreByHotsActivity;
import com.cytero.cookbook.more.MoreByIngredientsActivity;
import com.cytero.cookbook.more.MoreByMealsActivity;
import com.cytero.cookbook.more.MoreByNewsActivity;
import com.cytero.cookbook.zt.MoreZtActivity;
import com.cytero.cookbook.zt.ZtDetailActivity;
import com.cytero.cookbook.zt.model.ZtItem;

public class IntentNavigator {

    public static void openAbout(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * meals goes in as an int extra under "meals", next to the title.
     */
    public static void openMoreByMeals(Context context, int meals, String title) {
        Intent intent = new Intent(context, MoreByMealsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("meals", meals);
        context.startActivity(intent);
    }

    /**
     * The long parameter keeps the extra a long, which getLongExtra in MoreByClassifyActivity
     * needs; an extra stored as another type would read as the default 0.
     */
    public static void openMoreByClassify(Context context, long classId, String title) {
        Intent intent = new Intent(context, MoreByClassifyActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void openZtDetail(Context context, ZtItem ztInfo) {
        Intent intent = new Intent(context, ZtDetailActivity.class);
        // putExtra has overloads only for serializable or parcelable objects here, so ZtItem must
        // be one of these for this call to compile.
        intent.putExtra("ztInfo", ztInfo);
        context.startActivity(intent);
    }

    public static void openDetail(Context context, String bookId) {
        Intent intent = new Intent(context, DetailActivity.class);
        // The id goes under the upper-case key "COOK_BOOK_ID", unlike the camel-case keys the
        // other helpers use.
        intent.putExtra("COOK_BOOK_ID", bookId);
        context.startActivity(intent);
    }

    public static void openIngredients(Context context, long classId, String title) {
        Intent intent = new Intent(context, IngredientsActivity.class);
        // Same "classId" and "title" keys and types that IngredientsActivity.readIntent reads.
        intent.putExtra("classId", classId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * The title is also the query: MoreByIngredientsActivity shows it in the toolbar and sends it
     * with every RecipeListRequest.
     */
    public static void openMoreByIngredients(Context context, String title) {
        Intent intent = new Intent(context, MoreByIngredientsActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void openMoreZt(Context context, String title) {
        Intent intent = new Intent(context, MoreZtActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void openMoreByHots(Context context, String title) {
        Intent intent = new Intent(context, MoreByHotsActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void openMoreByNews(Context context, String title) {
        Intent intent = new Intent(context, MoreByNewsActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

}
