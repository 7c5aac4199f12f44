/*
 * Builds its content in code: a centred vertical layout with 20dp padding and a coloured
 * background, holding a 36dp spinner above a 14sp message, in a titleless dialog whose window
 * background is cleared.
 */
package com.solrovia.commonlib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.reddit360.cookbook.R;
import com.solrovia.commonlib.utils.DisplayUtils;

/**
 * A small dark box with a spinner and "加载中…", shown while a page loads.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // Must run before setContentView below, since Android refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A tap outside does not dismiss it; the back key is left at the Dialog default.
        setCanceledOnTouchOutside(false);

        // Sizes in dp go through DisplayUtils.dpToPx so the box keeps its size across screen
        // densities.
        int padding = DisplayUtils.dpToPx(context, 20.0F);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(context.getResources().getColor(R.color.loading_dialog_background));

        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 36.0F), DisplayUtils.dpToPx(context, 36.0F)));

        TextView text = new TextView(context);
        text.setText(R.string.loading_view_loading);
        text.setTextColor(context.getResources().getColor(R.color.loading_dialog_text));
        text.setTextSize(14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = DisplayUtils.dpToPx(context, 10.0F);
        content.addView(text, textParams);

        setContentView(content);
        if (getWindow() != null) {
            // A transparent window background drops the dialog's own frame, so only the layout's
            // colour shows; getWindow is checked because it can return null.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
