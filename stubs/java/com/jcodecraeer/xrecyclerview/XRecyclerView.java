// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview, not served for the support library):
// a RecyclerView that shows a refresh header row, the added header views, the adapter's rows and a
// load-more footer row. Dragging down at the top pulls the refresh header open; releasing it past
// its full height calls LoadingListener#onRefresh(). Scrolling down to the last row calls
// LoadingListener#onLoadMore() while loading more is enabled, not already loading and not
// at the end. The progress views draw with the project's indicators in com.jcodecraeer.xrecyclerview.progressindicator.indicator.
package com.jcodecraeer.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.progressindicator.indicator.BaseIndicatorController;
import com.jcodecraeer.xrecyclerview.progressindicator.indicator.CubeTransitionIndicator;
import com.jcodecraeer.xrecyclerview.progressindicator.indicator.LineScalePartyIndicator;
import com.reddit360.cookbook.R;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    /** Finger travel per pixel of refresh header height. */
    private static final float DRAG_RATE = 2;

    private final List<View> headerViews = new ArrayList<>();
    private final RefreshHeader refreshHeader;
    private final LoadingMoreFooter footer;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    private float lastY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new RefreshHeader(context);
        footer = new LoadingMoreFooter(context);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled != enabled) {
            loadingMoreEnabled = enabled;
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
        if (!enabled) {
            footer.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
    }

    public void setRefreshProgressStyle(int style) {
        refreshHeader.progress.setStyle(style);
    }

    public void setLoadingMoreProgressStyle(int style) {
        footer.progress.setStyle(style);
    }

    /** Adds a row above the adapter's rows, below the rows added before it. */
    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Closes the refresh header and allows loading more again. */
    public void refreshComplete() {
        refreshHeader.refreshComplete();
        setNoMore(false);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        footer.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    /** With true, the footer says there is no more and scrolling to the end loads nothing. */
    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        footer.setState(noMore ? LoadingMoreFooter.STATE_NO_MORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    /** The refresh header row and the added header views come before the adapter's rows. */
    private int headerCount() {
        return 1 + headerViews.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && isOnTop()) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0 && !refreshHeader.refreshing) {
                        // The drag opens the header instead of scrolling the list.
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && isOnTop() && refreshHeader.releaseAction()
                        && loadingListener != null) {
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /** The refresh header row, the first row, is laid out and not scrolled above the top. */
    private boolean isOnTop() {
        return refreshHeader.getParent() != null && refreshHeader.getTop() >= 0;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && loadingListener != null && loadingMoreEnabled && !isLoadingData && !isNoMore
                && !refreshHeader.refreshing) {
            LayoutManager layoutManager = getLayoutManager();
            // The footer row has no height until it loads and so never counts as visible: the
            // mark is the row before it, the caller's last row.
            if (layoutManager.getChildCount() > 0
                    && lastVisiblePosition(layoutManager) >= layoutManager.getItemCount() - 2) {
                isLoadingData = true;
                footer.setState(LoadingMoreFooter.STATE_LOADING);
                loadingListener.onLoadMore();
            }
        }
    }

    private static int lastVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * The caller's adapter with the header rows before it and the footer row after it. The
     * caller's adapter keeps its own positions; its change notices are passed on shifted by the
     * header rows.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private static final int TYPE_REFRESH_HEADER = 10000;
        private static final int TYPE_FOOTER = 10001;
        /** The added header views take the types from here on, one each in order. */
        private static final int TYPE_HEADER = 10002;

        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    WrapAdapter.this.notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    WrapAdapter.this.notifyItemRangeChanged(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    WrapAdapter.this.notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    WrapAdapter.this.notifyItemRangeInserted(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    WrapAdapter.this.notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    WrapAdapter.this.notifyItemMoved(fromPosition + headerCount(), toPosition + headerCount());
                }
            });
        }

        private boolean isOwnType(int viewType) {
            return viewType == TYPE_REFRESH_HEADER || viewType == TYPE_FOOTER
                    || (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size());
        }

        @Override
        public int getItemCount() {
            return headerCount() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerCount()) {
                return TYPE_HEADER + position - 1;
            }
            int adapterPosition = position - headerCount();
            if (adapterPosition < adapter.getItemCount()) {
                return adapter.getItemViewType(adapterPosition);
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int adapterPosition = position - headerCount();
            if (position >= headerCount() && adapterPosition < adapter.getItemCount()) {
                return adapter.getItemId(adapterPosition);
            }
            return NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new ViewHolder(refreshHeader) {};
            }
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(footer) {};
            }
            if (isOwnType(viewType)) {
                return new ViewHolder(headerViews.get(viewType - TYPE_HEADER)) {};
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isOwnType(holder.getItemViewType())) {
                adapter.onBindViewHolder(holder, position - headerCount());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!isOwnType(holder.getItemViewType())) {
                adapter.onBindViewHolder(holder, position - headerCount(), payloads);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (isOwnType(holder.getItemViewType())) {
                // Header and footer rows take the whole width of a staggered grid.
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!isOwnType(holder.getItemViewType())) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!isOwnType(holder.getItemViewType())) {
                adapter.onViewRecycled(holder);
            }
        }
    }

    /**
     * The first row: no height until a drag at the top pulls it open; while refreshing it stays open
     * at its full height with its indicator running.
     */
    private static class RefreshHeader extends LinearLayout {

        final ProgressView progress;
        /** Height of the open header; releasing past it refreshes. */
        private final int fullHeight;
        boolean refreshing;
        private ValueAnimator heightAnimator;

        RefreshHeader(Context context) {
            super(context);
            setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            fullHeight = dp(context, 60);
            progress = new ProgressView(context);
            progress.setVisibility(INVISIBLE);
            int size = dp(context, 30);
            LayoutParams progressParams = new LayoutParams(size, size);
            progressParams.bottomMargin = (fullHeight - size) / 2;
            addView(progress, progressParams);
            setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
        }

        int getVisibleHeight() {
            return getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
            progress.setVisibility(lp.height > 0 ? VISIBLE : INVISIBLE);
        }

        void onMove(float delta) {
            if (getVisibleHeight() > 0 || delta > 0) {
                if (heightAnimator != null) {
                    heightAnimator.cancel();
                }
                setVisibleHeight(getVisibleHeight() + (int) delta);
            }
        }

        /** Returns true when this release starts a refresh. */
        boolean releaseAction() {
            boolean startsRefresh = false;
            if (!refreshing && getVisibleHeight() > fullHeight) {
                refreshing = true;
                startsRefresh = true;
            }
            animateHeightTo(refreshing ? fullHeight : 0);
            return startsRefresh;
        }

        void refreshComplete() {
            refreshing = false;
            animateHeightTo(0);
        }

        private void animateHeightTo(int height) {
            if (heightAnimator != null) {
                heightAnimator.cancel();
            }
            if (getVisibleHeight() == height) {
                return;
            }
            heightAnimator = ValueAnimator.ofInt(getVisibleHeight(), height);
            heightAnimator.setDuration(300);
            heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setVisibleHeight((Integer) animation.getAnimatedValue());
                }
            });
            heightAnimator.start();
        }
    }

    /** The last row: shows loading progress, "no more", or nothing (no height). */
    private static class LoadingMoreFooter extends LinearLayout {

        static final int STATE_LOADING = 0;
        static final int STATE_COMPLETE = 1;
        static final int STATE_NO_MORE = 2;

        final ProgressView progress;
        private final TextView text;

        LoadingMoreFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            progress = new ProgressView(context);
            int size = dp(context, 24);
            addView(progress, new LayoutParams(size, size));
            text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setTextColor(0xFF888888);
            int padding = dp(context, 12);
            text.setPadding(dp(context, 8), padding, 0, padding);
            addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            setState(STATE_COMPLETE);
        }

        void setState(int state) {
            progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
            text.setVisibility(state == STATE_COMPLETE ? GONE : VISIBLE);
            if (state == STATE_LOADING) {
                text.setText(R.string.xrv_loading);
            } else if (state == STATE_NO_MORE) {
                text.setText(R.string.xrv_no_more);
            }
        }
    }

    /**
     * Draws one of the project's indicators, its animators running only while the view is shown
     * and has a size (the indicators read the size when they make their animators).
     */
    private static class ProgressView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private BaseIndicatorController indicator;
        private boolean animatorsMade;

        ProgressView(Context context) {
            super(context);
            paint.setColor(0xFFB5B5B5);
            paint.setStyle(Paint.Style.FILL);
            setStyle(22);
        }

        /**
         * The library numbers many indicator styles; the project holds two indicators: even
         * styles (the callers' refresh style 22) draw the circling squares of CubeTransitionIndicator, odd ones (the
         * callers' load-more style 3) the pulsing bars of LineScalePartyIndicator.
         */
        void setStyle(int style) {
            if (animatorsMade) {
                indicator.setAnimationStatus(BaseIndicatorController.AnimStatus.CANCEL);
            }
            indicator = style % 2 == 0 ? new CubeTransitionIndicator() : new LineScalePartyIndicator();
            indicator.setTarget(this);
            animatorsMade = false;
            update();
        }

        private void update() {
            boolean running = isAttachedToWindow() && isShown() && getWidth() > 0 && getHeight() > 0;
            if (running && !animatorsMade) {
                indicator.initAnimation();
                animatorsMade = true;
            } else if (running) {
                indicator.setAnimationStatus(BaseIndicatorController.AnimStatus.START);
            } else if (animatorsMade) {
                indicator.setAnimationStatus(BaseIndicatorController.AnimStatus.END);
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (animatorsMade) {
                indicator.setAnimationStatus(BaseIndicatorController.AnimStatus.CANCEL);
                animatorsMade = false;
            }
            update();
        }

        @Override
        protected void onVisibilityChanged(View changedView, int visibility) {
            super.onVisibilityChanged(changedView, visibility);
            update();
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            update();
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Still counted as attached while this runs, so update() would not stop them.
            if (animatorsMade) {
                indicator.setAnimationStatus(BaseIndicatorController.AnimStatus.END);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (animatorsMade) {
                indicator.draw(canvas, paint);
            }
        }
    }
}
