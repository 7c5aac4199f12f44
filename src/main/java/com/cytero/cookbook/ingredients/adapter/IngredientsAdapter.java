/*
 * Binds a list of ingredient items to square grid cells that each show a picture and a title, and
 * opens the recipe list for that ingredient when a cell is tapped. The adapter owns its list:
 * setIngredients copies the given items into it, getItemCount reports its size, and each
 * IngredientHolder reads from it by position when bound. Each holder computes its cell size once,
 * from the screen width captured in the constructor.
 */
package com.cytero.cookbook.ingredients.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.commonlib.utils.DisplayUtils;
import com.solrovia.commonlib.utils.ImageLoader;
import com.cytero.cookbook.ingredients.model.IngredientItem;
import com.cytero.cookbook.navigation.IntentNavigator;
import com.reddit360.cookbook.R;

import java.util.ArrayList;
import java.util.List;

public class IngredientsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty and changes only through setIngredients, so getItemCount returns 0 until items
     * arrive.
     */
    private List<IngredientItem> ingredients = new ArrayList<>();
    private Activity context;
    /**
     * Read once at construction and used by every holder to size its cell.
     */
    private int screenWidth;

    public IngredientsAdapter(Activity context) {
        screenWidth = DisplayUtils.getScreenWidth(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return ingredients != null ? ingredients.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        IngredientHolder ingredientHolder = (IngredientHolder) holder;
        ingredientHolder.bind(position);
    }

    public void setIngredients(List<IngredientItem> items) {
        // A null or empty list keeps the current items, and the call only notifies. A non-empty
        // list replaces them: the list is cleared and notified, then filled with all the given
        // items and notified again.
        if (items != null && items.size() != 0) {
            this.ingredients.clear();
            notifyDataSetChanged();
            ingredients.addAll(items);
        }
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IngredientHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_ingredients, parent, false));
    }

    class IngredientHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;
        ImageView image;
        TextView titleView;

        public IngredientHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.ll_ingredients);
            image = (ImageView) itemView.findViewById(android.support.design.R.id.snackbar_text);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            // The cast requires the cell's parent in item_ingredients to be a LinearLayout; any
            // other parent type makes it throw.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
            // 四列等宽的正方形格子
            int side = (screenWidth - DisplayUtils.dpToPx(context, 34f)) / 4;
            params.width = side;
            params.height = side;
            layout.setLayoutParams(params);
        }

        public void bind(int position) {
            final IngredientItem item = ingredients.get(position);
            // A null entry skips binding, so the holder keeps the image, text and click listener
            // it last had.
            if (item == null) return;
            ImageLoader.getInstance().load(context, image, item.getTitlepic());
            titleView.setText(item.getTitle());
            // The listener is set again on each bind so a recycled holder acts on the item now at
            // its position. The item's title is passed on, and MoreByIngredientsActivity uses it
            // as its toolbar title and in each RecipeListRequest.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentNavigator.openMoreByIngredients(context, item.getTitle());
                }
            });
        }
    }

}
