/*
 * Binds the home screen's single cookbook row: a grid filled by its own CookbookGridAdapter and a
 * "more" text. The adapter is created once per holder and refilled on each bind. The more action
 * opens the listing for the first item's class id, titled with a string resource.
 */
package com.cytero.cookbook.home.holder;

import android.content.Context;
import android.support.design.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solrovia.commonlib.widget.CustomGridView;
import com.cytero.cookbook.home.adapter.CookbookGridAdapter;
import com.cytero.cookbook.home.model.CookbookItem;
import com.cytero.cookbook.navigation.IntentNavigator;

import java.util.List;

public class CookbookHolder extends RecyclerView.ViewHolder {
    private Context context;

    private CustomGridView        gridView;
    private CookbookGridAdapter   gridAdapter;
    private TextView              moreText;

    public CookbookHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        // The grid adapter lives as long as the holder, so rebinding only swaps its items.
        this.gridAdapter = new CookbookGridAdapter(this.context);

        this.gridView = (CustomGridView) itemView.findViewById(R.id.scrollIndicatorUp);
        this.gridView.setAdapter(gridAdapter);
        this.moreText = (TextView) itemView.findViewById(com.reddit360.cookbook.R.id.tv_more);
    }

    public void bind(final List<CookbookItem> items) {
        gridAdapter.setItems(items);
        // A row bound while off the list keeps its old cells unless the grid is laid out again.
        gridView.requestLayout();

        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class id comes from the first item, so a null or empty list makes the tap do
                // nothing.
                if(items==null||items.isEmpty()){ return;}

                // Long.valueOf parses the string class id and throws NumberFormatException for a
                // null or non-numeric value.
                long classId = Long.valueOf(items.get(0).getClassid());
                String title = context.getString(com.reddit360.cookbook.R.string.jinx_cp);
                IntentNavigator.openMoreByClassify(context, classId, title);
            }
        });
    }
}
