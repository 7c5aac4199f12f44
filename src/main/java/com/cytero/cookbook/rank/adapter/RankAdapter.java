/*
 * Shows ranked recipes in a RecyclerView. The fragment feeds pages of CookbookItem through
 * replaceItems or appendItems, and each change triggers a full notifyDataSetChanged.
 * RankViewHolder reads the adapter's own items list by position at bind time, fills in thumbnail,
 * title and summary, and opens the recipe detail on tap.
 */
package com.cytero.cookbook.rank.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrovia.commonlib.utils.ImageLoader;
import com.cytero.cookbook.home.model.CookbookItem;
import com.cytero.cookbook.navigation.IntentNavigator;
import com.reddit360.cookbook.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜谱排行榜列表的适配器
 */
public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CookbookItem> items = new ArrayList<>();

    public RankAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankViewHolder rankViewHolder = (RankViewHolder) holder;

        rankViewHolder.bind(position);
    }

    public void replaceItems(List<CookbookItem> newItems) {
        // A null or empty page leaves the current rows untouched, and only a redraw is requested.
        if (newItems == null || newItems.size() == 0) {
            notifyDataSetChanged();
            return;
        }

        // Clearing and notifying before adding empties the list first; the final notify then shows
        // only the new page, so 20 old rows become, say, the 15 new ones.
        items.clear();
        notifyDataSetChanged();

        items.addAll(newItems);

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rank, parent, false);
        return new RankViewHolder(view);
    }

    public void appendItems(List<CookbookItem> newItems) {
        // Unlike replaceItems, an empty page returns without notifying. New items go after the
        // existing ones, so earlier pages keep their positions.
        if (newItems == null || newItems.size() == 0) {
            return;
        }
        items.addAll(newItems);

        notifyDataSetChanged();
    }

    private class RankViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout cookbookLayout;
        private ImageView thumbView;
        private TextView nameView;
        private TextView summaryView;
        private FrameLayout sideLayout;
        private TextView adLineView;

        public RankViewHolder(View itemView) {
            super(itemView);

            cookbookLayout = (LinearLayout) itemView.findViewById(R.id.ll_cookbook);
            // The thumbnail ImageView is found by the snackbar_text id in item_rank.
            thumbView = (ImageView) itemView.findViewById(R.id.snackbar_text);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            summaryView = (TextView) itemView.findViewById(R.id.tv_sumary);
            sideLayout = (FrameLayout) itemView.findViewById(R.id.right_side);
            adLineView = (TextView) itemView.findViewById(R.id.tv_ad_line);
        }

        public void bind(int position) {
            // Final so the click listener below can capture the item bound at this position.
            final CookbookItem item = items.get(position);
            // On a null entry the recycled row keeps whatever a previous bind put in its views.
            if (item == null) return;

            // 图片
            ImageLoader.getInstance().load(context, thumbView, item.getTitlepic());

            // 标题
            nameView.setText(item.getTitle());

            // 材料、简介
            String summary;
            String ftitle = item.getFtitle();
            // The subtitle is used when present, with full-width brackets turned into ASCII ones,
            // so "【鸡蛋】" shows as "[鸡蛋]"; otherwise the short text is shown.
            if (TextUtils.isEmpty(item.getFtitle())) {
                summary = item.getSmalltext();
            } else {
                summary = ftitle.replace("【", "[").replace("】", "]");
            }
            summaryView.setText(summary);

            // 点击事件
            cookbookLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     // Uses the id captured at bind time, so a recycled row opens the item it was
                     // last bound to.
                     IntentNavigator.openDetail(context, item.getId());
                }
            });
        }
    }
}
