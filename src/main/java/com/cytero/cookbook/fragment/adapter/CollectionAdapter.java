/*
 * Feeds a GridView with DetailInfo entries, each drawn as a cover image and a title. Each row view
 * is built once and reused through a holder stored in its tag. The fragment replaces the entries
 * through setItems. getView sizes each new cover from the screen width read at construction, and
 * wires a tap to open the entry's detail by id.
 */
package com.cytero.cookbook.fragment.adapter;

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
import com.cytero.cookbook.detail.model.DetailInfo;
import com.cytero.cookbook.navigation.IntentNavigator;
import com.reddit360.cookbook.R;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends BaseAdapter {

    private List<DetailInfo> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    /**
     * Read once in the constructor; cover sizes use this value for the adapter's whole lifetime.
     */
    private int screenWidth;

    public CollectionAdapter(Context context) {
        screenWidth = DisplayUtils.getScreenWidth(context);
        this.context = context;
        initInflater();
    }

    private void initInflater() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null or empty argument leaves the current entries untouched and only notifies the grid. A
     * non-empty one replaces them entirely, copying the elements into the adapter's own list.
     */
    public void setItems(List<DetailInfo> items) {
        if (items != null && items.size() != 0) {
            this.items.clear();
            notifyDataSetChanged();
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so an id names whatever entry sits at that position after
        // the latest setItems.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CollectionViewHolder holder;
        View resultView = view;
        if (resultView == null) {
            resultView = inflater.inflate(R.layout.item_collection_cookbook, null);
            holder = new CollectionViewHolder();
            holder.container = (LinearLayout) resultView.findViewById(android.support.design.R.id.transition_transform);
            holder.cover = (ImageView) resultView.findViewById(android.support.design.R.id.snackbar_text);
            holder.title = (TextView) resultView.findViewById(R.id.tv_title);
            resultView.setTag(holder);

            // Sizing happens only when a view is first inflated; a reused view keeps the size it
            // already has.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cover.getLayoutParams();
            // Fits two columns after taking 36 dp of total spacing off the screen width, with
            // height two thirds of width in integer math. For example, a 1080 px screen with 36 dp
            // at 108 px gives width (1080-108)/2 = 486 and height 486*2/3 = 324.
            int coverWidth = (screenWidth - DisplayUtils.dpToPx(context, 36.0F)) / 2;
            layoutParams.height = coverWidth * 2 / 3;
            layoutParams.width = coverWidth;
            holder.cover.setLayoutParams(layoutParams);
        } else {
            holder = (CollectionViewHolder) resultView.getTag();
        }
        DetailInfo item = items.get(i);
        // A null entry returns the view as is, so a reused view still shows the image, title and
        // click target of the entry it last displayed.
        if (item == null) {
            return resultView;
        }
        ImageLoader.getInstance().load(context, holder.cover, item.getTitlepic());
        holder.title.setText(item.getTitle());
        // A fresh listener is set on every bind, so a reused view opens the entry now at this
        // position rather than an earlier one.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentNavigator.openDetail(context, item.getId());
            }
        });

        return resultView;
    }

    private class CollectionViewHolder {
        LinearLayout container;
        ImageView cover;
        TextView title;
    }
}
