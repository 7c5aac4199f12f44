/*
 * Shows a topic's recipes in a RecyclerView. Each row has a cover image sized to fit two across
 * the screen and a title, and it opens the recipe's detail by id when clicked. setItems fills the
 * backing list and notifies the view, and onBindViewHolder then passes each position to the
 * holder's bind.
 */
package com.cytero.cookbook.zt.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrovia.commonlib.utils.DisplayUtils;
import com.solrovia.commonlib.utils.ImageLoader;
import com.cytero.cookbook.home.model.CookbookItem;
import com.cytero.cookbook.navigation.IntentNavigator;
import com.reddit360.cookbook.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 专题详情列表
 */
public class ZtDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<CookbookItem> items = new ArrayList<>();
    private int screenWidth;

    public ZtDetailAdapter(Activity activity) {
        screenWidth = DisplayUtils.getScreenWidth(activity);
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ZtDetailViewHolder) holder).bind(position);
    }

    public void setItems(List<CookbookItem> items) {
        // A null or empty list keeps the current items, but the view is still notified.
        if (items != null && items.size() != 0) {
            this.items.clear();
            notifyDataSetChanged();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_zt_detail, parent, false);
        return new ZtDetailViewHolder(itemView);
    }

    class ZtDetailViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        ImageView cover;
        TextView titleText;

        public ZtDetailViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.transition_transform);
            cover = (ImageView) itemView.findViewById(R.id.snackbar_text);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cover.getLayoutParams();
            // Two covers share the width left after three 12dp gaps, at a 3:2 ratio. For example,
            // a 1080px screen at density 3 gives (1080 - 108) / 2 = 486px wide and 324px high.
            int width = (screenWidth - DisplayUtils.dpToPx(activity, 12 * 3)) / 2;
            params.height = width * 2 / 3;
            params.width = width;
            cover.setLayoutParams(params);
        }

        public void bind(int position) {
            final CookbookItem item = items.get(position);
            // A null item leaves the recycled row showing its previous content and click listener.
            if(item == null)return;
            ImageLoader.getInstance().load(activity, cover, item.getTitlepic());
            titleText.setText(item.getTitle());

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the recipe's id is passed on, not the item itself.
                    IntentNavigator.openDetail(activity, item.getId());
                }
            });
        }
    }
}
