/*
 * Shows the stored collection list in a grid, reading it from DbManager under the key
 * "collectionList". The read happens each time the view is built, when the fragment resumes, when
 * it becomes visible, and when the loading view's retry fires. initView must run before any of
 * those reloads, because initViews finds the loading view and creates the adapter that
 * loadCollection uses.
 */
package com.cytero.cookbook.fragment;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.solrovia.commonlib.base.DefaultFragment;
import com.solrovia.commonlib.widget.LoadingView;
import com.cytero.cookbook.detail.model.DetailInfo;
import com.cytero.cookbook.db.DbManager;
import com.cytero.cookbook.fragment.adapter.CollectionAdapter;
import com.reddit360.cookbook.R;

import java.util.List;

public class CollectionFragment extends DefaultFragment {

    private LoadingView loadingView;
    private GridView gridView;
    private CollectionAdapter adapter;

    private Context context;

    private List<DetailInfo> collections;

    private void initViews() {
        context = getHostContext();
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        gridView = (GridView) rootView.findViewById(android.support.design.R.id.scrollIndicatorUp);
        adapter = new CollectionAdapter(context);
        gridView.setAdapter(adapter);
    }

    private void bindRetry() {
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadCollection();
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible == true) {
            loadCollection();
        }
    }

    @Override
    protected int getLayoutId() {
        return android.support.compat.R.layout.notification_template_part_time;
    }

    /**
     * Reads the list on the calling thread. It sets state 1 before the read and state 5 when the
     * result is null or empty. It sets state 4 only after the adapter has received the items. On
     * an empty result the adapter keeps whatever entries it held before.
     */
    public void loadCollection() {
        loadingView.setState(1);
        collections = DbManager.getInstance().getList("collectionList", DetailInfo.class);
        if (collections == null || collections.size() == 0) {
            loadingView.setState(5);
        }else {
            // The adapter copies the entries into its own list, so later changes to collections do
            // not reach the grid until the next load.
            adapter.setItems(collections);
            loadingView.setState(4);
        }
    }

    @Override
    public void initView(View rootView) {
        // Order matters: bindRetry and loadCollection dereference loadingView and adapter, which
        // only initViews assigns.
        initViews();
        bindRetry();
        loadCollection();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume picks up entries added or removed while another screen was in front.
        loadCollection();
    }
}
