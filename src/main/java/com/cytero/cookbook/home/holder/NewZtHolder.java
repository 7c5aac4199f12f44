/*
 * Binds one row of the new-item list, laid out like the hot list but using its own header views
 * and text. The first row shows the header line and a "more" button that opens the full new list.
 * Every row loads the cover and name and opens that item's detail on tap. attachAdView then fills
 * the row's container from AdManager's middle-slot card views on every fifth row, reusing shared
 * views by moving them between containers.
 */
package com.cytero.cookbook.home.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.commonlib.utils.DisplayUtils;
import com.solrovia.commonlib.utils.ImageLoader;
import com.cytero.cookbook.navigation.IntentNavigator;
import com.cytero.cookbook.zt.AdManager;
import com.cytero.cookbook.zt.model.ZtItem;
import com.reddit360.cookbook.R;

import java.util.List;

public class NewZtHolder extends RecyclerView.ViewHolder {
    private Context context;

    private int screenWidth;

    private TextView lineText;
    private LinearLayout topLayout;
    private TextView moreText;
    private RelativeLayout newsLayout;
    private ImageView coverImage;

    private TextView nameText;
    private FrameLayout adContainer;

    public NewZtHolder(Context context, View itemView) {
        super(itemView);
        this.screenWidth = DisplayUtils.getScreenWidth(context);
        this.context = context;

        lineText = (TextView) itemView.findViewById(R.id.tv_news_line);
        topLayout = (LinearLayout) itemView.findViewById(R.id.ll_news_top);
        moreText = (TextView) itemView.findViewById(R.id.tv_more);
        newsLayout = (RelativeLayout) itemView.findViewById(R.id.rl_news_zt);
        coverImage = (ImageView) itemView.findViewById(android.support.design.R.id.snackbar_text);

        // Cover spans the screen width less 26dp, at a 2:1 ratio
        RelativeLayout.LayoutParams coverLp = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        // For example, 1080 px less 78 px (26dp at density 3) gives a 1002 px wide, 501 px tall
        // cover.
        coverLp.width = screenWidth - DisplayUtils.dpToPx(this.context, 26.0F);
        coverLp.height = coverLp.width / 2;
        coverImage.setLayoutParams(coverLp);

        nameText = (TextView) itemView.findViewById(R.id.tv_name);
        adContainer = (FrameLayout) itemView.findViewById(android.support.coreui.R.id.right_side);
    }

    // Every fifth item shows one of the shared card views
    private void attachAdView(int position) {
        List<View> views = AdManager.getInstance().getMiddleAdViews();

        int count = views.size();

        // The count uses the index within the new list, so the fifth new item (position 4) gets a
        // card whatever rows come before the list.
        if ((position + 1) % 5 == 0 && count > 0) {
            adContainer.setVisibility(View.VISIBLE);

            // With 3 cards, position 4 uses card 0, position 9 card 1, and position 14 card 2.
            // Position 19 gives 4, then 4%3 = 1, then card 0.
            int index = (position + 1) / 5;

            if (index > count)
                index = index % count;

            index = (index == 0 ? 0 : index - 1);

            if (views.size() < index) {
                return;
            }

            View adView = views.get(index);

            // Skipping here avoids detaching and re-adding a card that is already shown in this
            // row.
            if (adContainer.getChildCount() > 0 && adContainer.getChildAt(0) == adView)
                return;

            if (adContainer.getChildCount() > 0)
                adContainer.removeAllViews();

            // The shared card may still sit in another row's container, and a view cannot be added
            // while it has a parent.
            if (adView.getParent() != null)
                ((ViewGroup) adView.getParent()).removeView(adView);

            adContainer.addView(adView);
        } else {
            // Hiding the container clears any card a recycled row showed at an earlier slot.
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * position is the index in the new list, which is the adapter position minus one.
     */
    public void bind(final List<ZtItem> ztItems, int position) {
        if (position == 0) {
            lineText.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentNavigator.openMoreZt(context, context.getString(R.string.news_zt));
                }
            });
        } else {
            lineText.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            // Clearing the listener stops a recycled first row's "more" action from firing on
            // other rows.
            moreText.setOnClickListener(null);
        }

        // An out-of-range position throws here, so the position must index ztItems.
        final ZtItem item = ztItems.get(position);

        // A null item skips the image, name, listener and card, leaving the recycled content as it
        // was.
        if (item == null) {
            return;
        }

        ImageLoader.getInstance().load(context, coverImage, item.getZtimg());

        // An empty name clears whatever text the recycled view already had.
        if (!TextUtils.isEmpty(item.getZtname())) {
            nameText.setText(item.getZtname());
        } else {
            nameText.setText("");
        }

        newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openZtDetail(context, item);
            }
        });

        attachAdView(position);
    }
}
