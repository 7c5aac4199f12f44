/*
 * Shows one recipe's detail page. The recipe ID comes from the launching intent; a DetailInfo
 * cached under that ID is shown at once when present, and a network request then refreshes both
 * the in-memory copy and the cache. The page is an XRecyclerView with pull-to-refresh off, and its
 * header view, built by DetailHeader, carries all the recipe content. Favourites and browsing
 * history are stored in DbManager as DetailInfo lists under "collectionList" and "historyList".
 * The collect state is worked out before the views are built, so the header starts in the right
 * state.
 */
package com.cytero.cookbook.detail;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.utils.DeviceUtils2;
import com.solrovia.commonlib.utils.DisplayUtils;
import com.solrovia.commonlib.utils.ImageLoader;
import com.solrovia.commonlib.widget.CustomLinearLayoutManager;
import com.solrovia.commonlib.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynelin.api.error.ErrorInfo;
import com.cynelin.net.callback.ParsedCallback;
import com.cynelin.net.util.DataChecker;
import com.cytero.cookbook.AdLoader;
import com.cytero.cookbook.db.DbManager;
import com.cytero.cookbook.detail.adapter.DetailAdapter;
import com.cytero.cookbook.detail.model.DetailInfo;
import com.cytero.cookbook.detail.request.DetailRequest;
import com.cytero.cookbook.network.ResultTypes;
import com.cytero.cookbook.preload.ToolbarHelper;
import com.reddit360.cookbook.R;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 菜谱详情
 */
public class DetailActivity extends BaseActivity {

    private XRecyclerView recyclerView;
    private DetailAdapter adapter;
    private ImageView headerLogo;
    private TextView titleText;
    private ImageView backButton;
    private RelativeLayout headerLayout;
    private LoadingView loadingView;
    private LinearLayoutManager layoutManager;
    private DetailHeader header;

    /**
     * Null until the cache or the network supplies data; toggleCollection and saveHistory do
     * nothing while it is null.
     */
    private DetailInfo detailData; // 详情数据

    private String cookBookId; // 菜谱ID

    /**
     * Loaded once in initData and kept in memory; toggleCollection edits this copy and writes the
     * whole list back each time.
     */
    private List<DetailInfo> collectionList; // 收藏列表

    /**
     * True when the stored list held this recipe's ID at start-up; flipped by each
     * toggleCollection call that gets past its null check.
     */
    private boolean collected = false; // 收藏状态

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTintStatusBar(false);
        setContentView(R.layout.activity_detail);
        RichText.initCacheDir(this);
        // Order matters: initData sets collected before initViews hands it to the header, and
        // initViews creates the header and loadingView before loadCachedDetail uses them.
        initData();
        initViews();
        initListeners();
        loadCachedDetail();
        showInterstitialAd();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private boolean adShown = false;

    private void showInterstitialAd() {
        // When the ad is not ready, the retry variant is asked to show it; otherwise it is shown
        // immediately and adShown is set.
        if (!AdLoader.isAdReady(this, "YOUR_INTERSTITIAL_AD_UNIT_ID")) {
            AdLoader.showAdWithRetry(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", true);
        } else {
            AdLoader.showAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
            adShown = true;
        }
    }

    private void initData() {
        // Null when the intent lacks the extra; TextUtils.equals treats two nulls as equal, so a
        // stored entry with a null ID would then match.
        cookBookId = getIntent().getStringExtra("COOK_BOOK_ID");
        collectionList = DbManager.getInstance().getList("collectionList", DetailInfo.class);
        if (collectionList == null) {
            // With no stored list, collected stays false.
            return;
        }
        for (int i = 0; i < collectionList.size(); i++) {
            if (TextUtils.equals(collectionList.get(i).getId(), cookBookId)) {
                collected = true;
                break;
            }
        }
    }

    /**
     * 先加载缓存数据，如有更新同步更新缓存
     */
    private void loadCachedDetail() {
        // The cache key is the recipe ID itself, separate from the list keys used for favourites
        // and history.
        detailData = DbManager.getInstance().getObject(cookBookId, DetailInfo.class);
        if (detailData != null) {
            // With a cached copy, the header is bound from it right away and the request runs
            // silently: no loading state, and the fresh result only updates detailData and the
            // cache, not the header.
            loadDetail(false, false);
            header.bindData(detailData);
        } else {
            // With nothing cached, the loading view is shown and the header is bound when the
            // response arrives.
            loadDetail(true, true);
        }
    }

    private void initViews() {
        // The toolbar action and the header's collect button both lead to toggleCollection.
        ToolbarHelper.setupTitleRes(this, R.string.cook_book_detail, true, R.drawable.icon_nocollection, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollection();
            }
        });
        headerLogo = (ImageView) findViewById(R.id.item_touch_helper_previous_elevation);
        headerLogo.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.labeled);
        titleText.setVisibility(View.GONE);
        backButton = (ImageView) findViewById(R.id.italic);
        backButton.setImageResource(R.drawable.notify_panel_notification_icon_bg);
        headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        // The header bar is pushed down by the status bar height and made transparent, so it sits
        // over the list's top content below the status bar.
        layoutParams.topMargin = DeviceUtils2.getStatusBarHeight(this);
        headerLayout.setLayoutParams(layoutParams);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.removeAllViews();
        adapter = new DetailAdapter(this);
        recyclerView.setAdapter(adapter);
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Created only after initData, so updateCollectState below already sees the stored collect
        // state; the view is attached only when inflation produced one.
        header = new DetailHeader(this);
        if (header.getRootView() != null) {
            recyclerView.addHeaderView(header.getRootView());
        }
        header.updateCollectState(collected);
    }

    private void initListeners() {
        recyclerView.setLoadingMoreProgressStyle(3);
        recyclerView.setLoadingMoreEnabled(false);

        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadDetail(true, true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll deltas, used as an estimate of how far the list has
            // scrolled from its top.
            int totalDy;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy = totalDy + dy;
                int visibility = backButton.getVisibility();
                // The back button hides when scrolling down past 185dp and comes back when
                // scrolling up to within 185dp; the visibility check stops the same change from
                // repeating on every scroll event.
                if (dy > 0 && Math.abs(totalDy) >= DisplayUtils.dpToPx(185.0F) && visibility == View.VISIBLE) {
                    backButton.setVisibility(View.GONE);
                } else if (dy < 0 && Math.abs(totalDy) <= DisplayUtils.dpToPx(185.0F) && visibility == View.GONE) {
                    backButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 加载详情数据
     */
    private void loadDetail(final boolean showLoading, final boolean refreshHeader) {
        if (showLoading) {
            // Loading view states are only set when loading was shown, except the success path
            // below.
            loadingView.setState(1);
        }
        new DetailRequest(cookBookId).send(new ParsedCallback<ResultTypes.DetailResult>() {
            @Override
            public void onFailure(ErrorInfo error) {
                if (showLoading) {
                    // A failed silent refresh keeps the cached data on screen with no error state.
                    loadingView.setState(2);
                }
            }

            @Override
            public void onSuccess(ResultTypes.DetailResult result) {
                // Every successful response moves the loading view to state 4 first, even on a
                // silent refresh; an empty result then switches it to state 3 only when loading
                // was shown.
                loadingView.setState(4);
                if (DataChecker.isEmpty(result)) {
                    if (showLoading) {
                        loadingView.setState(3);
                    }
                    // An empty result leaves detailData and the cache untouched.
                    return;
                }
                detailData = result.getData();
                if (refreshHeader) {
                    header.bindData(detailData);
                }
                // 更新缓存
                DbManager.getInstance().putObject(cookBookId, detailData);
            }
        });
    }

    /**
     * 收藏或者取消收藏
     */
    public void toggleCollection() {
        // Nothing to store until data has arrived, so the click is ignored.
        if (detailData == null) {
            return;
        }
        if (!collected) {
            if (collectionList == null) {
                collectionList = new ArrayList<>();
            }
            // Any older entry for this ID is removed first so it is never stored twice, then the
            // current detailData is appended and the whole list persisted.
            for (int i = 0; i < collectionList.size(); i++) {
                if (TextUtils.equals(collectionList.get(i).getId(), cookBookId)) {
                    collectionList.remove(i);
                    break;
                }
            }
            collectionList.add(detailData);
            DbManager.getInstance().putList("collectionList", collectionList);
        } else {
            if (collectionList != null) {
                // Removes only the first matching entry and persists only when one was found.
                for (int i = 0; i < collectionList.size(); i++) {
                    if (TextUtils.equals(collectionList.get(i).getId(), cookBookId)) {
                        collectionList.remove(i);
                        DbManager.getInstance().putList("collectionList", collectionList);
                        break;
                    }
                }
            }
            header.updateCollectState(!collected);
        }
        // The flag flips and the header shows the new state whether or not a matching entry was
        // found.
        collected = !collected;
        header.updateCollectState(collected);
    }

    /**
     * 保存浏览记录
     */
    private void saveHistory() {
        if (detailData == null) {
            return;
        }
        List<DetailInfo> historyList = DbManager.getInstance().getList("historyList", DetailInfo.class);
        // This recipe's old entry is removed and the current one appended, so the latest visit is
        // always last; for example, viewing B with history [A, B, C] gives [A, C, B].
        if (historyList != null && historyList.size() > 0) {
            // 先删除重复的
            for (int i = 0; i < historyList.size(); i++) {
                DetailInfo info = historyList.get(i);
                // Null entries and entries without an ID are skipped by the search.
                if (info == null || info.getId() == null) {
                    continue;
                }
                if (TextUtils.equals(info.getId(), cookBookId)) {
                    historyList.remove(i);
                    break;
                }
            }
        } else {
            historyList = new ArrayList<>();
        }
        historyList.add(detailData);
        DbManager.getInstance().putList("historyList", historyList);
    }

    @Override
    public void onDestroy() {
        ImageLoader.getInstance().clearMemoryCache(this);
        super.onDestroy();
        // History is saved once, when the page closes, from whatever detailData holds then: the
        // cached copy or the refreshed one, and nothing when neither came.
        saveHistory();
        // Null when onCreate did not reach initViews.
        if (header != null) {
            header.releaseAds();
        }
        // Releases what RichText set up for this page, paired with initCacheDir in onCreate.
        RichText.recycle();
    }

}
