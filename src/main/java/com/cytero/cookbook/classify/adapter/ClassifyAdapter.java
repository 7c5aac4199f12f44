/*
 * Backs the top-level category list in ClassifyFragment. setItems replaces the rows. Tapping a row
 * asks the fragment to fill the sub-category grid, then moves the checked flag to that row and
 * redraws, so only the tapped row shows the selected colors.
 */
package com.cytero.cookbook.classify.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.reddit360.cookbook.R;
import com.cytero.cookbook.classify.ClassifyFragment;
import com.cytero.cookbook.classify.model.ClassifyItem;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    /**
     * This adapter's own list, but it holds the same ClassifyItem objects as the fragment's
     * mItems, so checked flags set here are seen there too.
     */
    private List<ClassifyItem> items = new ArrayList<>();
    private ClassifyFragment fragment;

    public ClassifyAdapter(Context context, ClassifyFragment fragment) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * The grid is refilled first, from the fragment's full list. Then every row's flag is cleared
     * before the tapped one is set, so the previous selection is dropped.
     */
    private void onItemSelected(ClassifyItem item) {
        fragment.loadSubClassifies(item);
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(false);
        }
        item.setChecked(true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ClassifyViewHolder) holder).bind(position);
    }

    /**
     * A null or empty list leaves the current rows in place and only redraws; otherwise the old
     * rows are replaced by the new ones, in their given order.
     */
    public void setItems(List<ClassifyItem> items) {
        if (null == items || items.size() == 0) {
            notifyDataSetChanged();
            return;
        }
        this.items.clear();
        notifyDataSetChanged();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassifyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_classify1, parent, false));
    }

    private class ClassifyViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }

        public void bind(int position) {
            final ClassifyItem item = items.get(position);
            // Checked rows get the selected text color and background. Unchecked rows are set back
            // to explicit defaults, so a recycled view does not keep the look of a row that was
            // selected before.
            if (item.isChecked()) {
                nameView.setTextColor(context.getResources().getColor(android.support.design.R.color.material_blue_grey_800));
                nameView.setBackgroundResource(android.support.design.R.color.primary_text_default_material_dark);
            } else {
                nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
                nameView.setBackgroundResource(R.color.transparent);
            }
            nameView.setText(item.getClassname());

            // The fragment is replaced on every bind, so a recycled row always acts on the item
            // now at its position.
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemSelected(item);
                }
            });
        }
    }
}
