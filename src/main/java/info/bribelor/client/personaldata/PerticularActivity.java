/*
 * Shows the user's coin transactions as a paged list with pull-to-refresh and load-more. Scrolling
 * and pulling drive onRefresh and onLoadMore, which set pageIndex and ask the presenter for data.
 * The presenter answers through showList, refreshList and loadMoreList. An empty next page rolls
 * pageIndex back, appends a closing row and turns load-more off until the next refresh. The
 * overridden hooks hand the base activity its layout, toolbar, swipe layout and the view that
 * shows the loading state.
 */
package info.bribelor.client.personaldata;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.ParticularEntity;
import info.bribelor.client.personaldata.adapter.ParticularAdapter;
import info.bribelor.client.personaldata.presenter.ListPresenter;
import info.bribelor.client.personaldata.presenter.impl.ParticularListPresenter;
import info.bribelor.client.personaldata.view.ParticularListView;
import info.bribelor.client.util.RecyclerScrollUtils;

import java.util.ArrayList;

/**
 * Function: 爱豆明细, the coin transactions page by page. An empty next page ends the list with the
 * no-more row.
 */
public class PerticularActivity extends IMreadActivity implements LoadingViewCallBack, OnRefreshListener,
        OnLoadMoreListener, ParticularListView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.content)
    RelativeLayout content;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    private ParticularAdapter adapter;
    private ListPresenter presenter;
    /**
     * The page last asked for: 1 after a refresh, raised by one on each load-more, lowered again
     * when that page comes back empty.
     */
    private int pageIndex = 1;

    @Override
    protected void initView() {
        getSupportActionBar().setTitle("明细");
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        // The activity is passed twice, so the presenter can reach both the screen and this view
        // interface; start() asks for the first page.
        presenter = new ParticularListPresenter(this, this);
        presenter.start();
    }

    @Override
    public void showList(ArrayList<ParticularEntity> list) {
        // Each call builds a new adapter over the given list, so a refresh replaces all rows
        // rather than adding to them.
        adapter = new ParticularAdapter(this, list, false);
        swipeTarget.setAdapter(adapter);
    }

    @Override
    public void refreshList(ArrayList<ParticularEntity> list) {
        swipeLayout.setRefreshing(false);
        // Load-more has to be turned back on here because an earlier empty page may have switched
        // it off.
        swipeLayout.setLoadMoreEnabled(true);
        showList(list);
    }

    @Override
    public void loadMoreList(int page, ArrayList<ParticularEntity> list) {
        swipeLayout.setLoadingMore(false);
        // Example: pageIndex was 3, page 3 comes back empty, so pageIndex returns to 2 and the
        // next pull asks for page 3 again.
        if (list.size() == 0) {
            pageIndex--;
            ParticularEntity noMore = new ParticularEntity();
            // View type 2 is the row that closes the list; it is added to the otherwise empty page
            // so the adapter still gets something to show.
            noMore.setView_type(2);
            list.add(noMore);
            swipeLayout.setLoadMoreEnabled(false);
        }
        // If no first page has been shown yet, there is no adapter and the loaded rows are
        // dropped.
        if (adapter != null) {
            adapter.addData(list);
            // The count passed includes the closing row, so an empty page scrolls by one.
            RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, list.size());
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        presenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        pageIndex += 1;
        presenter.loadmoreData(pageIndex);
    }

    @Override
    public void onErrorCallBack() {
        // On error the retry starts over from the first load.
        presenter.start();
    }

    @Override
    public void onEmptyCallBack() {
        // An empty list closes the screen instead of leaving a blank page.
        finshActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finshActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected View getLoadingTargetView() {
        return content;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return swipeLayout;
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
        // Reuses the book collection layout, which supplies the toolbar, swipe layout and list ids
        // bound above.
        return R.layout.activity_book_collection;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }
}
