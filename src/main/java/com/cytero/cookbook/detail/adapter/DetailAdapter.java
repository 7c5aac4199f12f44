/*
 * Supplies rows for a RecyclerView on the recipe detail screen. Each row is inflated from
 * item_detail and wrapped in a DetailViewHolder, and binding passes the row's position to that
 * holder.
 */
package com.cytero.cookbook.detail.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytero.cookbook.detail.DetailActivity;
import com.reddit360.cookbook.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜谱详情适配器
 */
public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private DetailActivity activity;
    private List<String> items = new ArrayList<>();

    public DetailAdapter(Activity activity){
        // The cast means the adapter must be given a DetailActivity; any other Activity throws
        // ClassCastException here.
        this.activity = (DetailActivity)activity;
    }

    @Override
    public int getItemCount() {
        // The row count follows the items list, and a null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DetailViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row its layout params from
        // the RecyclerView and leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_detail, parent, false);
        return new DetailViewHolder(view);
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {

        public DetailViewHolder(View itemView) {
            super(itemView);

        }

        public void bind(int position) {

        }
    }
}
