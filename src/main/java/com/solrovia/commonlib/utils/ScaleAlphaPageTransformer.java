package com.solrovia.commonlib.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades the pages beside the centre one; a page grows back to full size and opacity
 * as it scrolls into the centre. The page whose tag is the current position is marked selected.
 */
public class ScaleAlphaPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;

    private int currentPosition;

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    @Override
    public void transformPage(View page, float position) {
        // 0 for the centre page, 1 for a page one full width away or further.
        float offset = Math.min(1f, Math.abs(position));
        float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - offset);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (1f - MIN_ALPHA) * (1f - offset));
        Object tag = page.getTag();
        page.setSelected(tag instanceof Integer && (Integer) tag == currentPosition);
    }
}
