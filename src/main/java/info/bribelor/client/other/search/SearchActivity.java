/*
 * Runs the search screen as a small state machine over one RecyclerView: mode switches between hot
 * searches, saved history and keyword results, and each presenter callback swaps in the matching
 * adapter. User actions (the keyboard search key, tapping or focusing the box, clearing it,
 * pulling to refresh or load more, going back) call into SearchAndHotPresenter. Its results return
 * through the HotSearchView methods, each of which resets searching, sets mode and turns
 * pull-loading on or off. page is the shared paging cursor: set to 1 for each new query or
 * refresh, advanced before load-more and stepped back when a page comes back empty.
 */
package info.bribelor.client.other.search;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.base.adapter.BaseSingleImgBookAdapter;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.SearchKeywordEntity;
import info.bribelor.client.other.search.adapter.SearchHistoryAdapter;
import info.bribelor.client.other.search.presenter.SearchAndHotPresenter;
import info.bribelor.client.other.search.presenter.impl.SearchAndHotPresenterImpl;
import info.bribelor.client.other.search.view.HotSearchView;
import info.bribelor.client.store.adapter.StoreStyleAdapter;
import info.bribelor.client.util.RecycleViewDivider;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.RecyclerScrollUtils;
import info.bribelor.client.widget.MaterialEditText;
import info.bribelor.client.widget.ClearTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认搜索页
 * Feature list:
 * 1.显示搜索历史
 * 2.支持传入关键词(intent_H5)直接搜索
 * 3.显示界面时：显示热门搜索
 * 4.搜索返回后，若展示内容为空，则返回当前activity，并闭合当前activity
 */
public class SearchActivity extends IMreadActivity implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener, TextView.OnEditorActionListener, LoadingViewCallBack, OnLoadMoreListener,
        OnRefreshListener, HotSearchView, ClearTextListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.loadTargetView)
    RelativeLayout loadTargetView;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.search_view)
    MaterialEditText searchView;
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.back_img)
    ImageView backImg;
    /**
     * Screen states stored in mode: 0 hot list, 1 history list, 2 keyword results; back and
     * load-more branch on these values.
     */
    private final int modeHot = 0;
    private final int modeKey = 2;
    private final int modeHistory = 1;
    @Bind(R.id.head_ll)
    LinearLayout headLl;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    /**
     * Stays -1 unless the intent supplies a positive id; hot searches are only requested at
     * start-up when it is above zero.
     */
    private int pageId = -1;//根据该值判断是否有跳转的分类信息
    private StoreStyleAdapter storeAdapter;// 热词搜索列表
    private BaseSingleImgBookAdapter bookAdapter;//结果列表
    private SearchHistoryAdapter historyAdapter;//历史列表
    /**
     * One-based page number of the list being shown; load-more sends page+1, and an empty page
     * undoes that increment.
     */
    private int page = 1;
    private String h5Keyword;
    private SearchAndHotPresenter presenter;
    private int mode = modeHot;
    /**
     * True from the keyboard search until a result callback; while set, taps on the search box do
     * not switch to history.
     */
    private boolean searching = false;
    /**
     * Created once on first use so the same instance can later be removed from swipeTarget.
     */
    private RecycleViewDivider divider;

    /**
     * Starts a fresh keyword query: closes the keyboard, resets paging so the next load-more asks
     * for page 2, shows the key in the box, records it in history, then requests page one.
     */
    private void searchKeyword(String key) {
        hideInput();
        page = 1;
        searchView.setText(key);
        presenter.addSearchKey(key);//记录本次key
        presenter.initKeySearch(key);
    }

    /**
     * Turns pull-to-refresh and load-more on or off together, writing only when the state differs;
     * the null check covers the view after the binder clears it.
     */
    private void enableLoading(boolean enable) {
        if (swipeLayout != null) {
            if (swipeLayout.isLoadMoreEnabled() != enable) swipeLayout.setLoadMoreEnabled(enable);
            if (swipeLayout.isRefreshEnabled() != enable) swipeLayout.setRefreshEnabled(enable);
        }
    }

    /**
     * Adds or removes the one shared divider; only keyword results turn it on, while the hot and
     * history lists turn it off.
     */
    private void toggleDivider(boolean isshow) {
        if (divider == null) {
            divider = new RecycleViewDivider(this, 0, 1, getResources().getColor(R.color.base_divider));
        }
        if (isshow) swipeTarget.addItemDecoration(divider);
        else swipeTarget.removeItemDecoration(divider);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void emptyData() {
        searchView.setCursorVisible(false);
        Logger.i("dev----emptyData");
    }

    @Override
    protected View getLoadingTargetView() {
        return swipeLayout;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected void initView() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        presenter = new SearchAndHotPresenterImpl(this, this, "SearchActivity");
        pageId = getIntent().getIntExtra("intent_page_id", pageId);//根据该值判断是否有跳转的分类信息
        if (pageId > 0) presenter.getHotSearch(pageId, 10);
        page = 1;//分页索引
        mode = modeHot;//标示
        ClientUtils.setSearchThemeColor(this, searchView, backImg, headLl);
        searchView.addTextChangedListener(this);
        searchView.setOnFocusChangeListener(this);
        searchView.setOnEditorActionListener(this);
        searchView.setSingleLine(true);
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setOnClickListener(this);
        searchView.setOnClearListener(this);
        backImg.setOnClickListener(this);
        h5Keyword = getIntent().getStringExtra("intent_H5");// 跳转搜索页面后是否直接进行关键词搜索
        // A non-empty intent_H5 keyword starts a search right away, skipping the hot list.
        if (!TextUtils.isEmpty(h5Keyword)) searchKeyword(h5Keyword);
    }

    @Override
    public void loadMoreHotSearchList(int dis_type, int total, ArrayList<BlockEntity> blockEntities) {
        searching = false;
        enableLoading(true);
        mode = modeHot;//标示热词搜索
        swipeLayout.setLoadingMore(false);
        if (blockEntities.size() > 0) {
            storeAdapter.loadMore(blockEntities);
            RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, blockEntities.size());
        } else page--;// 复位加载索引
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only in hot mode; from keyword or history it requests the hot
        // list instead.
        if (mode == modeKey) {
            presenter.getHotSearch(pageId, 10);//显示热词搜索界面
        } else if (mode == modeHistory) {
            Logger.i("dev---隐藏history");
            presenter.getHotSearch(pageId, 10);
        } else super.onBackPressed();
    }

    @Override
    public void onClearText() {
        presenter.getSearchHistory();
        searchView.setText("");
        searchView.setCursorVisible(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_view://点击搜索框
                // Skipped while a keyboard search is running so the history list does not replace
                // the pending results.
                if (!searching) {
                    presenter.getSearchHistory();
                    searchView.setCursorVisible(true);
                    Logger.i("dev-点我了=" + mode);
                }
                break;
            case R.id.back_img:
                // Same branching as onBackPressed, but leaving goes through finshActivity.
                if (mode == modeKey) {
                    presenter.getHotSearch(pageId, 10);//显示热词搜索界面
                } else if (mode == modeHistory) {
                    Logger.i("dev---隐藏history");
                    presenter.getHotSearch(pageId, 10);
                } else finshActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the soft keyboard before the activity is torn down.
        hideInput();
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        //键盘搜索
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            // Marks the search as running before showing the loading view and sending the query;
            // mode becomes keyword only after searchKeyword has run.
            searching = true;
            showLoading("");
            searchKeyword(textView.getText().toString());
            mode = modeKey;
            Logger.i("dev-键盘搜索");
        }
        // The base class result is returned, so this handler does not itself consume the action.
        return super.onEditorAction(textView, i, keyEvent);
    }

    @Override
    public void onEmptyCallBack() {
        // When the loading view reports no content, the screen closes with RESULT_OK so the caller
        // can react.
        setResult(RESULT_OK);
        finshActivity();
    }

    @Override
    public void onErrorCallBack() {

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Logger.i("dev-hasFocus:" + hasFocus);
        // Gaining focus shows history; losing it reloads the hot list for the current pageId.
        if (hasFocus) {
            presenter.getSearchHistory();
            searchView.setCursorVisible(true);
            Logger.i("dev---hasFocus=true====" + mode);
        } else {
            presenter.refreshHotSearch(pageId, 10);
        }
    }

    @Override
    public void onLoadMore() {
        // Increments first, so the presenter receives the next page; in keyword mode only the page
        // is passed.
        page++;
        if (mode == modeHot) presenter.loadmoreHotSearch(pageId, page, 10);
        else presenter.loadmoreKeySearch(page);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean m = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // When opened with an H5 keyword, home always closes the screen; otherwise keyword
                // mode returns to hot searches and the history and hot modes close it.
                if (!TextUtils.isEmpty(h5Keyword)) {
                    finshActivity();
                    return m;
                }
                if (mode == modeKey) {
                    presenter.getHotSearch(pageId, 10);//显示热词搜索界面
                } else finshActivity();
                break;
            default:
                m = super.onOptionsItemSelected(item);
                break;
        }
        return m;
    }

    @Override
    public void onRefresh() {
        // A refresh restarts paging at page one for whichever list mode is active.
        page = 1;
        if (mode == modeHot) {
            presenter.refreshHotSearch(pageId, 10);
        } else presenter.refreshKeySearch();
    }

    @Override
    public void onStyleItemClick(int pageId, int area_type, int pos, ContentEntity contentEntity, View shareView) {
        // Items of type 3 are treated as keywords: their name is searched here instead of opening
        // a content page.
        if (contentEntity.getType() == 3) {//切换结果列表
            searchKeyword(contentEntity.getName());
        } else Navigator.navigatorForContentView(this, pageId, area_type, pos, contentEntity, shareView);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    protected void onThemeChange(boolean darkTheme) {
        // Redraws hot items and search colours; the backgrounds follow the application-wide
        // darkTheme flag, not the darkTheme argument.
        if (storeAdapter != null) storeAdapter.notifyDataSetChanged();
        ClientUtils.setSearchThemeColor(this, searchView, backImg, headLl);
        if (IMReadApplication.darkTheme) {
            swipeLayout.setBackgroundResource(R.color.base_bg_color_dark);
            appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);
        } else {
            swipeLayout.setBackgroundResource(R.color.base_bg_color);
            appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);
        }
    }

    @Override
    public void refreshHotSearchList(int dis_type, ArrayList<BlockEntity> blockEntities) {
        searching = false;
        enableLoading(true);
        mode = modeHot;//标示热词搜索
        swipeLayout.setRefreshing(false);
        if (blockEntities.size() > 0) {
            toggleDivider(false);
            storeAdapter = new StoreStyleAdapter(this, blockEntities, dis_type, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter(storeAdapter, swipeTarget));
        }
    }

    @Override
    public void refreshKeySearchList(ArrayList<ContentEntity> contentEntities) {
        searching = false;
        enableLoading(true);
        mode = modeKey;//搜索列表
        swipeLayout.setRefreshing(false);
        if (contentEntities.size() > 0) {
            bookAdapter = new BaseSingleImgBookAdapter(pageId, contentEntities, null, false, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter(bookAdapter, swipeTarget));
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
        return R.layout.activity_search;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    public void showHistoryList(List<SearchKeywordEntity> list) {
        searching = false;
        toggleDivider(false);
        Logger.i("dev-showHistoryList");
        enableLoading(false);//关闭pulltoloading
        mode = modeHistory;
        historyAdapter = new SearchHistoryAdapter(this, list, this);
        swipeTarget.setAdapter(historyAdapter);
    }

    @Override
    public void showHotSearchList(int dis_type, ArrayList<BlockEntity> blockEntities) {
        searching = false;
        hideInput();
        enableLoading(true);
        mode = modeHot;//标示热词搜索
        if (blockEntities.size() > 0) {
            toggleDivider(false);
            storeAdapter = new StoreStyleAdapter(this, blockEntities, dis_type, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter(storeAdapter, swipeTarget));
        }
        searchView.setCursorVisible(false);
    }

    @Override
    public void showKeySearchList(ArrayList<ContentEntity> contentEntities) {
        searching = false;
        enableLoading(true);
        mode = modeKey;//搜索列表
        if (contentEntities.size() > 0) {
            toggleDivider(true);
            bookAdapter = new BaseSingleImgBookAdapter(pageId, contentEntities, null, false, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter(bookAdapter, swipeTarget));
        }
        searchView.setCursorVisible(false);
    }

    @Override
    public void showMoreKeySearchList(int totalcount, ArrayList<ContentEntity> contentEntities) {
        searching = false;
        enableLoading(true);
        mode = modeKey;//标示搜索结果
        swipeLayout.setLoadingMore(false);
        if (contentEntities.size() > 0) {
            bookAdapter.addData(contentEntities);
            RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, contentEntities.size());
        } else page--;
    }
}
