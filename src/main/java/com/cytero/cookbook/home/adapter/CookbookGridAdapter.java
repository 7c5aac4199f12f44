/*
 * Supplies grid cells for a list of cookbook items. Each cell shows the item's picture and title,
 * and tapping the cell's layout opens that item's detail screen. setItems refills the adapter's
 * own list. getView inflates a cell only when no recycled view is given, sizes its image from the
 * screen width once at that point, and reuses the cell's child views later through a ViewHolder
 * stored as the view's tag.
 */
package com.cytero.cookbook.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class CookbookGridAdapter extends BaseAdapter {
    private Context context;

    /**
     * The adapter keeps its own list, and setItems copies entries into it, so later changes to the
     * caller's list do not reach the grid.
     */
    private List<CookbookItem> items = new ArrayList<>();

    private LayoutInflater inflater;

    private int screenWidth;

    public CookbookGridAdapter(Context context) {
        this.screenWidth = DisplayUtils.getScreenWidth(context);
        this.context = context;
        initInflater();
    }

    private void initInflater() {
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null or empty argument leaves the current items in place and only triggers a refresh. Any
     * other list replaces the contents completely.
     */
    public void setItems(List<CookbookItem> items) {
        if (items != null && items.size() != 0) {
            this.items.clear();
            this.notifyDataSetChanged();
            this.items.addAll(items);
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_jinx_cp, null);

            holder = new ViewHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_jinx_cp);
            holder.image = (ImageView) convertView.findViewById(android.support.design.R.id.snackbar_text);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
            // Two cells share a row after 36dp of margins, and the image height is two thirds of
            // its width. With 1080 px and 36dp = 108 px, width is (1080-108)/2 = 486 and height is
            // 486*2/3 = 324.
            params.height = (screenWidth - DisplayUtils.dpToPx(context, 36.0F)) / 2 * 2 / 3;
            params.width = (screenWidth - DisplayUtils.dpToPx(context, 36.0F)) / 2;
            holder.image.setLayoutParams(params);

            // Tagging the holder lets recycled views skip the findViewById lookups and the
            // resizing.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CookbookItem item = items.get(position);

        // A null entry returns the view untouched, so a recycled cell keeps its previous picture,
        // title and listener.
        if (item == null)
            return convertView;

        ImageLoader.getInstance().load(context, holder.image, item.getTitlepic());
        holder.titleView.setText(item.getTitle());

        // A fresh listener is set on every bind so that it captures this position's item rather
        // than the one a recycled view showed before.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openDetail(context, item.getId());
            }
        });

        return convertView;
    }

    private class ViewHolder {
        LinearLayout layout;
        ImageView image;
        TextView titleView;
    }
}
