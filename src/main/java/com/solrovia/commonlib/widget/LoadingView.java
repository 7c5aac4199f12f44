package com.solrovia.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.reddit360.cookbook.R;

/**
 * Covers a page while its data loads and shows what came of it. States: 1 loading, 2 failed (with
 * a retry button when a retry listener is set), 3 empty, 4 done (the view is hidden), 5 no collection, 6 no history. It is
 * hidden until the first setState.
 */
public class LoadingView extends FrameLayout {

    public interface OnRetryListener {
        void onRetry();
    }

    private ProgressBar progressBar;
    private ImageView iconView;
    private TextView messageText;
    private Button retryButton;
    private OnRetryListener onRetryListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.loading_view, this, true);
        progressBar = (ProgressBar) findViewById(R.id.loading_view_progress);
        iconView = (ImageView) findViewById(R.id.loading_view_icon);
        messageText = (TextView) findViewById(R.id.loading_view_message);
        retryButton = (Button) findViewById(R.id.loading_view_retry);
        setBackgroundColor(getResources().getColor(R.color.loading_view_background));
        // Touches stop here, so the page underneath cannot be used while it is covered.
        setClickable(true);
        // Nothing to show until a page starts loading.
        setVisibility(GONE);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryListener != null) {
                    onRetryListener.onRetry();
                }
            }
        });
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.onRetryListener = listener;
    }

    public void setState(int state) {
        switch (state) {
            case 1:
                show(0, R.string.loading_view_loading, false);
                progressBar.setVisibility(VISIBLE);
                break;
            case 2:
                show(android.R.drawable.ic_dialog_alert, R.string.loading_view_failed, true);
                break;
            case 3:
                show(android.R.drawable.ic_menu_search, R.string.loading_view_empty, false);
                break;
            case 4:
                setVisibility(GONE);
                break;
            case 5:
                show(android.R.drawable.btn_star_big_off, R.string.loading_view_no_collection, false);
                break;
            case 6:
                show(android.R.drawable.ic_menu_recent_history, R.string.loading_view_no_history, false);
                break;
        }
    }

    private void show(int iconRes, int messageRes, boolean retry) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
        messageText.setText(messageRes);
        // A page that sets no retry listener gets no retry button.
        retryButton.setVisibility(retry && onRetryListener != null ? VISIBLE : GONE);
    }
}
