/*
 * Lets swiping be switched off and makes setCurrentItem(int) animate or jump by a flag; both flags
 * start true, so until a setter runs it acts as a plain ViewPager.
 */
package com.solrovia.commonlib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off (setScanScroll) and whose page changes through
 * setCurrentItem(int) animate or jump (setSmoothScroll).
 */
public class CustomViewPager extends ViewPager {

    private boolean smoothScroll = true;
    private boolean scanScroll = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // Routing through the two-argument overload makes every one-argument call follow
        // setSmoothScroll.
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scanScroll false, super is never reached, so drags are neither intercepted from the
        // children nor handled by the pager itself.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }
}
