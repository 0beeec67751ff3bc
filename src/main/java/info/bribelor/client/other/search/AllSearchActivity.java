/*
 * Screen that runs a keyword search within one of three content types (1, 2, 3, with titles read,
 * news and video), starting with a list of past search keywords. initView reads the type from the
 * launching intent, wires the swipe layout and creates the presenter, which then calls back
 * showHistoryList, showSearchDataList or showMoreSearchDataList. The page counter and the text in
 * searchEdit are shared state: a new search or a refresh resets the page to 1, load-more
 * increments it, and every request re-reads the keyword from searchEdit. Pull-to-refresh and
 * load-more are off while history is shown and on once results arrive.
 */
package info.bribelor.client.other.search;

import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipetoloadlayout.GoogleCircleProgressView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.SearchKeywordEntity;
import info.bribelor.client.other.search.adapter.SearchHistoryAdapter;
import info.bribelor.client.other.search.adapter.SearchReadAdapter;
import info.bribelor.client.other.search.presenter.SearchPresenter;
import info.bribelor.client.other.search.presenter.impl.SearchPresenterImpl;
import info.bribelor.client.other.search.view.SearchResultView;
import info.bribelor.client.sparkvideo.adapter.SparkVideoAdapter;
import info.bribelor.client.store.adapter.BribeLorAdapter;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.PreferenceUtils;
import info.bribelor.client.util.RecycleViewDivider;
import info.bribelor.client.widget.AllSearchItemClickListener;
import info.bribelor.client.widget.AllSearchPopWindow;

import java.util.ArrayList;
import java.util.List;

public class AllSearchActivity extends IMreadActivity implements LoadingViewCallBack, OnLoadMoreListener,
        OnRefreshListener, SearchResultView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.titles)
    TextView titles;
    @Bind(R.id.search_arrow)
    ImageView searchArrow;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.loadTargetView)
    RelativeLayout loadTargetView;

    /**
     * Assigned only in initView; searchKeyword, onLoadMore and onRefresh dereference it, so they
     * depend on initView having run.
     */
    private SearchPresenter presenter;
    private SearchHistoryAdapter historyAdapter;
    private SearchReadAdapter readAdapter;
    private BribeLorAdapter newsAdapter;
    private SparkVideoAdapter videoAdapter;
    private RecycleViewDivider divider;
    /**
     * Page sent with each request. After a new search it is 1, and two load-mores send 2 then 3.
     */
    private int page = 1;
    /**
     * Selects the read (1), news (2) or video (3) branch and is the type passed to every presenter
     * request. It stays 2 unless the intent carries intent_search_key.
     */
    int searchType = 2;
    /**
     * Created once with this activity and handed to every popup that showPopWindow builds.
     */
    private AllSearchItemClickListener popupListener = new SearchTypeClickListener(this);

    /**
     * The divider is created lazily and kept in the field, so every call passes the same instance
     * to removeItemDecoration.
     */
    private void removeDivider() {
        if (divider == null) {
            divider = new RecycleViewDivider(this, 0, 1, getResources().getColor(R.color.base_divider));
        }
        swipeTarget.removeItemDecoration(divider);

    }


    /**
     * Writes the keyword back into searchEdit because onLoadMore and onRefresh read their keyword
     * from that box. The cursor is moved to the end of the text, and the page is reset to 1 before
     * the request.
     */
    private void searchKeyword(String str) {
        hideInput();
        page = 1;
        searchEdit.setText(str);
        searchEdit.setSelection(str.length());
        presenter.searchKey(searchType, str, page);
    }

    /**
     * Calls each setter only when the state actually differs, and does nothing if the swipe layout
     * is not bound.
     */
    private void setSwipeEnabled(boolean enabled) {
        if (swipeLayout != null) {
            if (swipeLayout.isLoadMoreEnabled() != enabled) {
                swipeLayout.setLoadMoreEnabled(enabled);
            }
            if (swipeLayout.isRefreshEnabled() != enabled) {
                swipeLayout.setRefreshEnabled(enabled);
            }
        }

    }

    /**
     * Builds a new popup on each click, seeded with the current searchType and anchored to the
     * toolbar.
     */
    @OnClick({R.id.search_arrow, R.id.titles})
    void showPopWindow() {
        AllSearchPopWindow popWindow = new AllSearchPopWindow(this, popupListener, searchType);
        popWindow.show(toolbar);
    }

    /**
     * An empty box does nothing. TextUtils.isEmpty rejects only zero-length text, so a box holding
     * only spaces still shows the spinner and searches.
     */
    final void searchFromInput() {
        if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
            showLoading("");
            searchKeyword(searchEdit.getText().toString());
        }
    }

    @OnClick(R.id.cancel)
    void cancel() {
        finshActivity();
    }


    @Override
    protected View getLoadingTargetView() {
        return swipeLayout;
    }

    /**
     * onThemeChange runs after the views are bound and before the type is read, so its adapter
     * switch sees the default type with no adapters yet. A type outside 1 to 3 leaves the title
     * text as laid out. The presenter must exist before getSearchHistory is called.
     */
    @Override
    protected void initView() {
        getSupportActionBar().setTitle("");
        onThemeChange(false);
        searchType = getIntent().getIntExtra("intent_search_key", searchType);
        switch (searchType) {
            case 1:
                titles.setText(R.string.search_type_read);
                break;
            case 2:
                titles.setText(R.string.search_type_news);
                break;
            case 3:
                titles.setText(R.string.search_type_video);
                break;
        }
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        presenter = new SearchPresenterImpl(this, this);
        presenter.getSearchHistory();
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        // the search type selector is hidden when this preference is "1"
        if (PreferenceUtils.getInstence().getProperty("1",
                PreferenceUtils.HIDE_SEARCH_TYPE).equals("1"))
        {
            titles.setVisibility(View.GONE);
            searchArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEmptyCallBack() {

    }

    @Override
    public void onErrorCallBack() {

    }

    /**
     * Increments the page before requesting, so the first load-more after a search asks for page 2
     * with the keyword still in searchEdit.
     */
    @Override
    public void onLoadMore() {
        page++;
        presenter.loadMoreData(searchType, searchEdit.getText().toString(), page);
    }

    /**
     * Restarts at page 1 with the current box text, and the presenter answers through
     * showSearchDataList, which replaces the adapter.
     */
    @Override
    public void onRefresh() {
        page = 1;
        presenter.refreshData(searchType, searchEdit.getText().toString(), page);
    }

    /**
     * An item whose type is 3 is rerun as a keyword search on its name. Any other type opens its
     * content through Navigator with the given position data.
     */
    @Override
    public void onStyleItemClick(int type, int blockCount, int position, ContentEntity item, View view) {
        if (item.getType() == 3) {
            searchKeyword(item.getName());
        } else {
            Navigator.navigatorForContentView(this, type, blockCount, position, item, view);
        }
    }

    /**
     * The colours are chosen from IMReadApplication.darkTheme, not from the isDark argument.
     */
    @Override
    protected void onThemeChange(boolean isDark) {
        if (IMReadApplication.darkTheme) {
            Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.search_arrow_dark, null);
            searchArrow.setImageDrawable(drawable);
            appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);
            titles.setTextColor(getResources().getColor(R.color.font_color_dark));
            searchEdit.setTextColor(getResources().getColor(R.color.font_color_dark));
            cancel.setTextColor(getResources().getColor(R.color.font_color_dark));

        } else {
            Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.search_arrow, null);
            searchArrow.setImageDrawable(drawable);
            appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);
            titles.setTextColor(getResources().getColor(R.color.font_color));
            searchEdit.setTextColor(getResources().getColor(R.color.font_color));
            cancel.setTextColor(getResources().getColor(R.color.base_white));
        }

        // Only the adapter for the current searchType is refreshed so its rows rebind. An adapter
        // that is still null, because no results have arrived, is skipped.
        switch (searchType) {
            case 1: {
                if (readAdapter != null) {
                    readAdapter.notifyDataSetChanged();
                }
            }
            break;
            case 2: {
                if (newsAdapter != null) {
                    newsAdapter.notifyDataSetChanged();
                }
            }
            break;
            case 3: {
                if (videoAdapter != null) {
                    videoAdapter.notifyDataSetChanged();
                }
            }
            break;
        }

    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_all_search;
    }

    /**
     * Disables swipe so the history list cannot trigger refresh or load-more. A new history
     * adapter replaces whatever list was showing.
     */
    @Override
    public void showHistoryList(List<SearchKeywordEntity> searchKeywordList) {
        removeDivider();
        Logger.i("sun-showHistoryList");
        setSwipeEnabled(false);
        historyAdapter = new SearchHistoryAdapter(this, searchKeywordList, this);
        swipeTarget.setAdapter(historyAdapter);
    }

    /**
     * Clears the load-more indicator first for every eventId. Type 1 reads list, while types 2 and
     * 3 read blockList.
     */
    @Override
    public void showMoreSearchDataList(int eventId, ArrayList<ContentEntity> list, ArrayList<BlockEntity> blockList) {
        swipeLayout.setLoadingMore(false);
        switch (eventId) {
            case 1: {
                // A null or empty page shows a toast and adds nothing. Data arriving before its
                // adapter exists is dropped.
                if (list == null || list.size() == 0) {
                    ToastUtils.showToast("暂无更多数据");
                } else {
                    if (readAdapter != null) {
                        readAdapter.addData(list);
                    }
                }
            }
            break;
            case 2: {
                if (blockList == null || blockList.size() == 0) {
                    ToastUtils.showToast("暂无更多数据");
                } else {
                    if (newsAdapter != null) {
                        newsAdapter.loadMore(blockList);
                    }
                }
            }
            break;
            case 3: {
                if (blockList == null || blockList.size() == 0) {
                    ToastUtils.showToast("暂无更多数据");
                } else {
                    if (videoAdapter != null) {
                        videoAdapter.loadMore(blockList);

                    }
                }
            }
            break;
        }
    }

    /**
     * Stops the refresh indicator and enables swipe before swapping adapters. Each result set gets
     * a fresh adapter, replacing the history list or earlier results.
     */
    @Override
    public void showSearchDataList(int eventId, ArrayList<ContentEntity> list, ArrayList<BlockEntity> blockList) {
        swipeLayout.setRefreshing(false);
        setSwipeEnabled(true);
        switch (eventId) {

            case 1: {
                readAdapter = new SearchReadAdapter(this, list, this);
                swipeTarget.setAdapter(readAdapter);
            }
            break;
            case 2: {
                // News results are built from blockList, and list is ignored for types 2 and 3. An
                // eventId outside 1 to 3 keeps the current adapter while leaving swipe enabled.
                newsAdapter = new BribeLorAdapter(this, blockList, 0, this);
                swipeTarget.setAdapter(newsAdapter);
            }
            break;
            case 3: {
                videoAdapter = new SparkVideoAdapter(blockList, this, 2);
                swipeTarget.setAdapter(videoAdapter);
            }
            break;
        }
    }
}
