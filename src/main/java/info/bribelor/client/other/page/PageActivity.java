/*
 * Shows a paged list of content blocks for a page id taken from the launching Intent. initView
 * creates a PagePresenterImpl for that id with a page size of 10 and starts the first load. The
 * presenter reports back through PageCallback: showList for the first page, refreshList after a
 * pull-down and loadMoreList for later pages. A StoreStyleAdapter renders the blocks, and its item
 * and title clicks are passed to Navigator. A page counter shared by onRefresh, onLoadMore and
 * loadMoreList tracks the last page requested, and the empty state closes the screen.
 */
package info.bribelor.client.other.page;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;

import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.other.page.presenter.PagePresenter;
import info.bribelor.client.other.page.presenter.impl.PagePresenterImpl;
import info.bribelor.client.other.page.view.PageCallback;
import info.bribelor.client.store.adapter.StoreStyleAdapter;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.RecyclerScrollUtils;

import java.util.ArrayList;

public class PageActivity extends IMreadActivity implements LoadingViewCallBack, OnLoadMoreListener, OnRefreshListener,
        PageCallback {

    /**
     * Page id from the extras, 0 when absent; it is passed to the presenter and to each adapter.
     */
    private int pageId;
    private StoreStyleAdapter adapter;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    private PagePresenter loader;
    /**
     * Last page number requested; it starts at 1, goes up before each load-more and goes back down
     * when that page comes back empty.
     */
    private int page = 1;

    @Override
    protected View getLoadingTargetView() {
        return swipeLayout;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    protected void initView() {
        // The title stays blank until the data supplies one.
        getSupportActionBar().setTitle("");
        Bundle extras = getIntent().getExtras();
        // The presenter is created only when extras exist, but the layout manager and swipe
        // listeners below are set in either case.
        if (extras != null) {
            pageId = extras.getInt("intent_page_id");
            // The tag "PageActivity" and a page size of 10 are fixed for every request this
            // presenter makes.
            loader = new PagePresenterImpl(this, this, "PageActivity", pageId, 10);
            loader.firstLoad();
        }
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void loadMoreList(int currentPage, ArrayList<BlockEntity> beanList) {
        // The spinner is stopped first so it ends whether or not blocks arrive.
        swipeLayout.setLoadingMore(false);
        // An empty page undoes the increment from onLoadMore. Example: page 3 returns nothing, so
        // the counter goes back to 2 and the next pull-up asks for 3 again.
        if (beanList.size() == 0) {
            page--;
        } else {
            // The adapter is still null if no first page was ever shown, and incoming blocks are
            // then dropped.
            if (adapter != null) {
                adapter.loadMore(beanList);
                RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, beanList.size());
            }
        }
    }

    @Override
    public void onEmptyCallBack() {
        // Leaving the empty state closes the screen instead of retrying.
        finshActivity();
    }

    @Override
    public void onErrorCallBack() {
        // Retry from the error view repeats the first load from page 1.
        loader.firstLoad();
    }

    @Override
    public void onLoadMore() {
        // The counter is incremented before the request so the presenter receives the next page
        // number.
        page++;
        loader.loadmoreData(page);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRefresh() {
        // Resets the counter so that the next load-more after a refresh asks for page 2.
        page = 1;
        loader.refreshData();
    }

    @Override
    public void onStyleItemClick(int style, int pageid, int pos,
                                 ContentEntity data, View view) {
        Navigator.navigatorForContentView(this, style, pageid, pos, data, view);
    }

    @Override
    public void onStyleTitleClick(int style, BlockEntity data) {
        // Title clicks pass the whole block to Navigator, while item clicks pass a single entry.
        Navigator.navigatorForTitleView(this, style, data);
    }

    @Override
    public void refreshList(ArrayList<BlockEntity> result, String title) {
        getSupportActionBar().setTitle(title);
        swipeLayout.setRefreshing(false);
        // A refresh that returns no blocks shows the empty state, and leaving that state closes
        // the activity.
        if (result.size() == 0) {
            showEmpty("数据为空", null);
        } else {
            // A fresh adapter, wrapped in a slide-in animator, replaces the previous list.
            adapter = new StoreStyleAdapter(getContext(), result, pageId, this);
            SlideInBottomAnimatorAdapter<?> animatorAdapter = new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget);
            swipeTarget.setAdapter(animatorAdapter);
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
        return R.layout.activity_page;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }

    @Override
    public void showList(ArrayList<BlockEntity> beanList, String title) {
        Logger.e("list size:" + beanList.size());
        // Unlike refreshList, an empty first page still gets an adapter, so the screen shows an
        // empty list rather than the empty state.
        getSupportActionBar().setTitle(title);
        adapter = new StoreStyleAdapter(getContext(), beanList, pageId, this);
        SlideInBottomAnimatorAdapter<?> animatorAdapter = new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget);
        swipeTarget.setAdapter(animatorAdapter);
    }
}
