/*
 * Draws one row of equal squares, then draws the highlighted one over it with a second paint.
 * setTotalPage fixes the count that both onMeasure and onDraw read. setViewPager attaches this
 * view as the pager's listener and must run before page events arrive. onPageSelected is the only
 * pager event that moves the highlight; the other two are just forwarded.
 */
package com.solrovia.commonlib.utils.flipperview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.reddit360.cookbook.R;
import com.solrovia.commonlib.utils.DisplayUtils;

/**
 * A centred row of small squares, one per page, the current one highlighted. It listens to the
 * pager it is given and passes every page event on to its own listener. The pager may count more
 * pages than there are squares (a looping pager): a position maps to square position % total.
 * With snap on, the highlight jumps on page selection.
 */
public class SquarePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int squareSize;
    private final int squareSpacing;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private boolean snap;
    private int totalPage;
    private int currentPage;

    public SquarePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalPaint.setColor(getResources().getColor(R.color.page_indicator_normal));
        selectedPaint.setColor(getResources().getColor(R.color.page_indicator_selected));
        // Squares are six dp wide and sit five dp apart; both sizes are fixed at construction.
        squareSize = DisplayUtils.dpToPx(context, 6.0F);
        squareSpacing = DisplayUtils.dpToPx(context, 5.0F);
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
        // The measured width depends on the count, so layout has to run again, not just a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Listens to the pager and highlights square initialPosition; the pager's own page is left as
     * it is.
     */
    public void setViewPager(ViewPager pager, int initialPosition) {
        if (viewPager != null) {
            // Detaching from the previous pager stops two pagers from driving the same highlight.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        // Not reduced modulo totalPage, unlike the positions handled in onPageSelected.
        currentPage = initialPosition;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scrolling never moves the highlight; the squares change only on selection.
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The count check avoids a modulo by zero; with 4 squares, position 10 lights square 2.
        // Without snap, the highlight stays where setViewPager put it.
        if (snap && totalPage > 0) {
            currentPage = position % totalPage;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight()
                + (totalPage > 0 ? totalPage * squareSize + (totalPage - 1) * squareSpacing : 0);
        int height = getPaddingTop() + getPaddingBottom() + squareSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (totalPage <= 0) {
            return;
        }
        int rowWidth = totalPage * squareSize + (totalPage - 1) * squareSpacing;
        // Centres the row: in a 100 px wide view with no padding and an 84 px row, left is 8.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - squareSize) / 2f;
        int step = squareSize + squareSpacing;
        for (int i = 0; i < totalPage; i++) {
            float x = left + i * step;
            canvas.drawRect(x, top, x + squareSize, top + squareSize, normalPaint);
        }
        float selectedX = left + currentPage * step;
        // Drawn after the plain squares, so it covers the one at currentPage.
        canvas.drawRect(selectedX, top, selectedX + squareSize, top + squareSize, selectedPaint);
    }
}
