/*
 * Fills an activity's title bar: a title from text or a resource id, an optional back button that
 * finishes the activity, and, in setupTitleRes, a logo with a click handler. Each view is looked
 * up in the activity's current layout and skipped when missing, so setContentView must run first.
 */
package com.cytero.cookbook.preload;

import android.app.Activity;
import android.support.compat.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ToolbarHelper {
    public static void setupBackButton(final Activity activity) {
        ImageView backButton = (ImageView) activity.findViewById(R.id.italic);
        // The back button is shown and wired only when the layout contains it; tapping it finishes
        // the activity passed in here.
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    public static void setupTitleRes(Activity activity, int titleResId, boolean showBackButton,
                                     int logoId, View.OnClickListener clickListener) {
        // A null activity returns at once. Any exception thrown during the lookups is ignored
        // silently, which can leave the bar partly set up.
        if (activity == null) return;

        try {
            TextView textView = (TextView) activity.findViewById(android.support.design.R.id.labeled);
            if (textView != null)
                textView.setText(titleResId);

            if (showBackButton) {
                setupBackButton(activity);
            }

            ImageView headerLogo = (ImageView) activity.findViewById(android.support.design.R.id.item_touch_helper_previous_elevation);
            if (headerLogo != null) {
                headerLogo.setVisibility(View.VISIBLE);
                headerLogo.setImageResource(logoId);
                headerLogo.setOnClickListener(clickListener);
            }
        } catch (Exception e) {
        }
    }

    public static void setupTitleText(Activity activity, String title, boolean showBackButton,
                                      boolean gameActivity) {
        if (activity == null) return;

        try {
            TextView textView = (TextView) activity.findViewById(android.support.design.R.id.labeled);
            if (textView != null)
                textView.setText(title);

            if (showBackButton) {
                setupBackButton(activity);
            }
        } catch (Exception e) {
            // Unlike setupTitleRes, this method prints the stack trace before ignoring the
            // exception.
            e.printStackTrace();
        }
    }
}
