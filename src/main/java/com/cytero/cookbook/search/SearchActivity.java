/*
 * Runs the recipe search screen: typing, history tag clicks, the IME search key and the retry
 * button all lead to search(), which converts the keyword for some locales and loads page 1
 * through SearchRequest. Scrolling to the end loads further pages with the same keyword and page
 * counter. A first page with items moves the keyword to the front of a stored history list, which
 * is redrawn as tags. Back and cancel first hide the keyboard or the result list and only then
 * close the screen.
 */
package com.cytero.cookbook.search;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.utils.DeviceUtils;
import com.solrovia.commonlib.utils.KeyboardUtils;
import com.solrovia.commonlib.utils.SimpleTextWatcher;
import com.solrovia.commonlib.widget.CustomLinearLayoutManager;
import com.solrovia.commonlib.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.chinese.text.convert.ChineseConverter;
import com.cynelin.api.error.ErrorInfo;
import com.cynelin.net.callback.ParsedCallback;
import com.cynelin.net.util.DataChecker;
import com.cytero.cookbook.home.model.CookbookItem;
import com.cytero.cookbook.db.DbManager;
import com.cytero.cookbook.more.adapter.MoreCookbookAdapter;
import com.cytero.cookbook.network.ResultTypes;
import com.cytero.cookbook.search.request.SearchRequest;
import com.reddit360.cookbook.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    private TextView cancelButton;
    private EditText searchInput;
    private TextView clearHistoryButton;
    private TagContainerLayout historyTags;
    private TextView emptyHistoryText;
    private XRecyclerView recyclerView;
    private LoadingView loadingView;
    private MoreCookbookAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ImageView clearTextButton;
    /**
     * Keyword of the current search, set by search() after locale conversion; loadNextPage and
     * saveHistory reuse it, so paging keeps the keyword the first page was loaded with until a new
     * search runs.
     */
    private String keyword;
    /**
     * One-based page of the last request; loadFirstPage resets it to 1 and loadNextPage advances
     * it.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
        bindListeners();
        showHistory();
    }

    private void initViews() {
        cancelButton = findViewById(R.id.tv_cancel);
        searchInput = findViewById(R.id.search_input);
        searchInput.requestFocus();
        clearHistoryButton = findViewById(R.id.tv_clear);
        historyTags = findViewById(R.id.tags_history);
        emptyHistoryText = findViewById(R.id.tv_no_search_history);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new MoreCookbookAdapter(this);
        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setPullRefreshEnabled(false);
        loadingView = findViewById(R.id.loading_view);
        clearTextButton = findViewById(R.id.search_text_clear);
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        clearTextButton.setOnClickListener(this);
        searchInput.setOnEditorActionListener(this);
        // Clicking a history tag puts its text in the box and searches explicitly, since the
        // watcher only searches when the box becomes empty.
        historyTags.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                if (!TextUtils.isEmpty(text)) {
                    searchInput.setText(text);
                    search();
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The clear button shows only when the text has something other than whitespace.
                if (s.toString().trim().length() > 0) {
                    clearTextButton.setVisibility(View.VISIBLE);
                } else {
                    clearTextButton.setVisibility(View.GONE);
                }
                // Emptying the box, for example with the clear button, runs search() with an empty
                // keyword, which hides the result list without sending a request; whitespace-only
                // text does not trigger this.
                if (TextUtils.isEmpty(s.toString())) {
                    search();
                }
            }
        });
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(3);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // 上拉加载
                loadNextPage();
            }
        });
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                search();
            }
        });
    }

    /**
     * Reads the box into keyword and, for the zh-HK and zh-TW device languages, replaces it with
     * the ChineseConverter output; if the lookup or conversion throws, the exception is printed
     * and the unconverted text is kept, because the assignment never happened.
     */
    private void search() {
        keyword = searchInput.getText().toString();
        try {
            // convert the keyword for Hong Kong / Taiwan locales before searching
            String language = DeviceUtils.getLanguage();
            if ("zh-HK".equals(language) || "zh-TW".equals(language)) {
                keyword = ChineseConverter.convert(keyword, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty keyword only hides the list; any other text, spaces included, shows it and
        // loads the first page.
        if (TextUtils.isEmpty(keyword)) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            loadFirstPage();
        }
    }

    /**
     * Requests page 1 and replaces the adapter's items; the LoadingView states set here are 1
     * before sending, 2 on failure, and on success 4, switched to 3 when the result is empty or
     * has no items.
     */
    private void loadFirstPage() {
        loadingView.setState(1);
        page = 1;
        SearchRequest request = new SearchRequest(page, keyword);
        request.send(new ParsedCallback<ResultTypes.RankListResult>() {
            @Override
            public void onFailure(ErrorInfo error) {
                loadingView.setState(2);
                recyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(ResultTypes.RankListResult result) {
                // Set first, so that success leaves state 4 unless one of the empty checks below
                // replaces it with 3.
                loadingView.setState(4);
                if (DataChecker.isEmpty(result)) {
                    loadingView.setState(3);
                    return;
                }
                List<CookbookItem> itemList = result.getData();
                // Only a first page with items records the keyword in history, so searches that
                // find nothing are not saved.
                if (itemList.size() > 0) {
                    adapter.setItems(itemList);
                    saveHistory();
                    //刷新结束
                    recyclerView.refreshComplete();
                    // Posted to the list's message queue, so the keyboard is hidden only after
                    // this callback has returned.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.hideSoftInput(cancelButton);
                        }
                    });
                } else loadingView.setState(3);
            }
        });
    }

    private void loadNextPage() {
        // page is advanced before the request is built, so the first load-more asks for page 2; a
        // failed load-more steps it back.
        page++;
        SearchRequest request = new SearchRequest(page, keyword);
        request.send(new ParsedCallback<ResultTypes.RankListResult>() {
            @Override
            public void onFailure(ErrorInfo error) {
                page--;
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onSuccess(ResultTypes.RankListResult result) {
                // Called first, so the load-more footer is reset on every success path, the empty
                // ones included.
                recyclerView.loadMoreComplete();
                if (DataChecker.isEmpty(result)) {
                    // A null or empty result marks the list as having no more pages.
                    recyclerView.setNoMore(true);
                    return;
                }
                List<CookbookItem> itemList = result.getData();
                if (itemList.size() > 0) {
                    adapter.appendItems(itemList);
                } else recyclerView.setNoMore(true);
            }
        });
    }

    /**
     * Reads the stored list under the searchHistory key; a missing or empty list hides the clear
     * button and tags and shows the empty-history text, otherwise the tags are replaced with the
     * list in stored order.
     */
    private void showHistory() {
        List<String> history = DbManager.getInstance().getObject("searchHistory", ArrayList.class);
        if (history != null && history.size() > 0) {
            clearHistoryButton.setVisibility(View.VISIBLE);
            historyTags.setVisibility(View.VISIBLE);
            emptyHistoryText.setVisibility(View.GONE);
            historyTags.setTags(history);
        } else {
            clearHistoryButton.setVisibility(View.GONE);
            historyTags.setVisibility(View.GONE);
            emptyHistoryText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the keyword to the front of the stored history without duplicates: with [soup, cake,
     * rice] and keyword cake, the remove and insert give [cake, soup, rice], while a new keyword
     * is just prepended. The list is then written back and the tags redrawn.
     */
    private void saveHistory() {
        if (TextUtils.isEmpty(keyword)) return;
        List<String> history = DbManager.getInstance().getObject("searchHistory", ArrayList.class);
        if (history == null) {
            history = new ArrayList<>();
        } else if (history.contains(keyword)) {
            history.remove(keyword);
        }
        history.add(0, keyword);
        DbManager.getInstance().putList("searchHistory", history);
        showHistory();
    }

    /**
     * Two-step close: while results are visible it hides them and the loading view and leaves the
     * screen open; only when they are already hidden does it finish the activity.
     */
    private void closeSearch() {
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        } else finish();
    }

    @Override
    public void onBackPressed() {
        // An open keyboard is closed first, so it takes one more back press to reach closeSearch.
        if (KeyboardUtils.isKeyboardShown(clearHistoryButton)) {
            KeyboardUtils.hideKeyboard(this);
        } else {
            closeSearch();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                closeSearch();
                break;
            case R.id.tv_clear:
                // Tags are removed only if the delete reports success, while showHistory runs
                // either way and redraws from whatever is still stored.
                if (DbManager.getInstance().deleteObject("searchHistory")) {
                    historyTags.removeAllTags();
                }
                showHistory();
                break;
            case R.id.search_text_clear:
                // Clearing the text fires the watcher, which runs search() with an empty keyword
                // and hides the results.
                searchInput.setText("");
                searchInput.requestFocus();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean action = false;
        // The IME search key is reported as handled even for an empty box, in which case nothing
        // is searched; search() then reads the box again and overwrites the keyword set here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = searchInput.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                search();
            }
            action = true;
        }
        return action;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
