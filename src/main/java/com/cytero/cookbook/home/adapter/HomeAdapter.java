/*
 * Drives the home RecyclerView from a single HomeData. Position 0 is always one cookbook row,
 * followed by one row per new item and then one row per hot item. getItemCount, getItemViewType
 * and onBindViewHolder all rely on this ordering, and each maps an adapter position to an index in
 * its list by subtracting the rows in front of it. setData swaps the whole data object and
 * refreshes every row.
 */
package com.cytero.cookbook.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cytero.cookbook.home.holder.CookbookHolder;
import com.cytero.cookbook.home.holder.HotZtHolder;
import com.cytero.cookbook.home.holder.NewZtHolder;
import com.cytero.cookbook.home.model.HomeData;
import com.cytero.cookbook.zt.model.ZtItem;
import com.reddit360.cookbook.R;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view-type values are returned by getItemViewType and mapped to layouts in
     * onCreateViewHolder.
     */
    private final int TYPE_COOKBOOK = 0;
    private final int TYPE_NEW_ZT = 1;
    private final int TYPE_HOT_ZT = 2;
    private HomeData data;

    private Context context;

    public HomeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Without data the list is empty. Once data is set, the cookbook row is counted even when
        // its list is null.
        if (data == null)
            return 0;

        int count = 1;

        if (data.getNewZt() != null)
            count += data.getNewZt().size();

        if (data.getHotZt() != null)
            count += data.getHotZt().size();

        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // New rows sit after the single cookbook row, so position 1 binds new index 0.
        if (holder instanceof CookbookHolder) {
            ((CookbookHolder) holder).bind(data.getCookbookList());
        } else if (holder instanceof NewZtHolder) {
            ((NewZtHolder) holder).bind(data.getNewZt(), position - 1);
        } else if (holder instanceof HotZtHolder) {
            // Hot items start after the cookbook row and all new items. With 3 new items, hotZtStart
            // is 4, so position 4 binds hot index 0.
            int hotZtStart = 1;

            if (data.getNewZt() != null)
                hotZtStart += data.getNewZt().size();

            ((HotZtHolder) holder).bind(data.getHotZt(), position - hotZtStart);
        }
    }

    public void setData(HomeData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_COOKBOOK;

        // RecyclerView asks only for positions below getItemCount, which is 0 while data is null,
        // so data is non-null here.
        List<ZtItem> ztList = data.getNewZt();

        // With 3 new items, positions 1 to 3 are new rows and 4 onward are hot. A null new list
        // makes every row after 0 hot.
        if (ztList != null && position <= ztList.size())
            return TYPE_NEW_ZT;

        return TYPE_HOT_ZT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than cookbook or hot falls through to the new-item layout.
        if (viewType == TYPE_COOKBOOK) {
            return new CookbookHolder(context, LayoutInflater.from(context).inflate(R.layout.item_home_jinx_cp, parent, false));
        } else if (viewType == TYPE_HOT_ZT) {
            return new HotZtHolder(context, LayoutInflater.from(context).inflate(R.layout.item_home_hot_zt, parent, false));
        } else {
            return new NewZtHolder(context, LayoutInflater.from(context).inflate(R.layout.item_home_new_zt, parent, false));
        }
    }
}
