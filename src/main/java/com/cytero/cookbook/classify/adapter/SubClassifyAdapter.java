/*
 * Backs the sub-category grid in ClassifyFragment. getView reuses row views through a holder kept
 * as the view's tag. Each row's name gets a click listener that moves the checked flag to that
 * item, redraws, and opens a screen for the item. setItems follows the same rule as
 * ClassifyAdapter: it keeps the current rows when given nothing.
 */
package com.cytero.cookbook.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.reddit360.cookbook.R;
import com.cytero.cookbook.classify.model.ClassifyItem;
import com.cytero.cookbook.navigation.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

public class SubClassifyAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the same ClassifyItem objects as the fragment's list, so a flag set here stays on the
     * item when another top-level category is shown and then this one again.
     */
    private List<ClassifyItem> items = new ArrayList<>();

    public SubClassifyAdapter(Context context) {
        this.context = context;

        initInflater();
    }

    private void initInflater() {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Null or empty input only redraws, leaving the previous children visible.
     */
    public void setItems(List<ClassifyItem> items) {
        if(null == items || items.size() == 0) {
            notifyDataSetChanged();
            return;
        }

        this.items.clear();
        notifyDataSetChanged();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubClassViewHolder holder;
        // A row is inflated and given a new holder only when no view is offered for reuse; a
        // reused view brings its holder back from its tag, which skips the findViewById lookup.
        if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_classify2, null);
            holder = new SubClassViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (SubClassViewHolder) convertView.getTag();
        }

        final ClassifyItem item = items.get(position);
        // For a non-null item, the styling and the click listener are set on every bind, so a
        // reused row does not keep the look or click target of the item it showed before.
        if(null != item) {
            if (item.isChecked()) {
                holder.nameView.setBackgroundResource(R.drawable.item_selected_clssify);
                holder.nameView.setTextColor(context.getResources().getColor(android.support.design.R.color.primary_text_default_material_dark));
            } else {
                holder.nameView.setBackgroundResource(R.drawable.shape_unselect_classify);
                holder.nameView.setTextColor(context.getResources().getColor(android.support.design.R.color.highlighted_text_material_dark));
            }

            holder.nameView.setText(item.getClassname());
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only items in this adapter's current list are unchecked, so one entry in the
                    // grid at a time shows as selected.
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setChecked(false);
                    }
                    item.setChecked(true);
                    notifyDataSetChanged();
                    // Children whose parent id is 33 open the ingredients screen, and all others
                    // open the list for their category. Both are passed the item's id and name.
                    if (item.getBclassid() == 33L) {
                        IntentNavigator.openIngredients(
                                context,
                                item.getClassid(),
                                item.getClassname()
                        );
                    } else {
                        IntentNavigator.openMoreByClassify(
                                context,
                                item.getClassid(),
                                item.getClassname()
                        );
                    }
                }
            });
        }

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        notifyDataSetChanged();
    }

    private class SubClassViewHolder {
        TextView nameView;
    }

}
