/*
 * Shows paged blocks of store content in a list with pull-to-refresh and load-more. Fetching is
 * left to a PagePresenterImpl, and results come back through the PageCallback methods. showList
 * and refreshList replace the adapter with a new StoreStyleAdapter wrapped in a slide-in animator,
 * while loadMoreList appends to the current adapter. pageIndex holds the last page requested.
 */
package info.bribelor.client.read;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;

import info.bribelor.client.R;
import info.bribelor.client.base.BaseFragment;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.other.page.presenter.PagePresenter;
import info.bribelor.client.other.page.presenter.impl.PagePresenterImpl;
import info.bribelor.client.other.page.view.PageCallback;
import info.bribelor.client.store.adapter.StoreStyleAdapter;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.RecyclerScrollUtils;

import java.util.ArrayList;

/**
 * 阅读界面，继承{@link BaseFragment}
 */
public class MainReadFragment extends BaseFragment implements LoadingViewCallBack,
        OnLoadMoreListener, OnRefreshListener, PageCallback {

    /**
     * Set to 1 on refresh, incremented before each load-more request and rolled back when that
     * page is empty.
     */
    private int pageIndex = 1;
    /**
     * The same value is given to the presenter and to every adapter, so both use one page size.
     */
    private int pageSize = 64;
    private StoreStyleAdapter adapter;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    private PagePresenter presenter;


    /**
     * 刷新开始
     */
    @Override
    public void onRefresh() {
        // Reset before the request so that the next load-more asks for page 2 again.
        pageIndex = 1;
        presenter.refreshData();
    }

    @Override
    public void refreshList(ArrayList<BlockEntity> viewModels, String ver) {
        swipeLayout.setRefreshing(false);
        // An empty refresh shows the empty state but keeps the previous adapter, so later
        // load-more results still append to it.
        if (viewModels.size() == 0) {
            showEmpty("数据为空", null);
        } else {

            // A new adapter replaces the old one instead of updating it, so any pages appended by
            // load-more are dropped.
            adapter = new StoreStyleAdapter(getContext(), viewModels, pageSize, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        }
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        presenter.loadmoreData(pageIndex);
    }

    @Override
    public void loadMoreList(int totalsum, ArrayList<BlockEntity> viewModels) {
        swipeLayout.setLoadingMore(false);
        if (viewModels.size() == 0) {
            // Undoes the increment from onLoadMore so the same page is asked for next time: a
            // request for page 3 that returns nothing leaves pageIndex at 2.
            pageIndex--;
        } else if (adapter != null) {
            adapter.loadMore(viewModels);
            RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, viewModels.size());
        }
    }

    @Override
    public void onStyleItemClick(int blockIndex, int itemIndex, int styleType, ContentEntity styleModel, View img) {

        Navigator.navigatorForContentView(getActivity(), blockIndex, itemIndex, styleType, styleModel,
                img);
    }

    @Override
    protected final void actionEventBroadCast(int op) {

    }


    @Override
    public void onEmptyCallBack() {

    }

    @Override
    public void onErrorCallBack() {

        // A retry from the error view starts again with the first load instead of repeating the
        // failed request.
        presenter.firstLoad();
    }

    @Override
    public void onStyleTitleClick(int blockIndex, BlockEntity styleHead) {
        Navigator.navigatorForTitleView(getActivity(), blockIndex, styleHead);
    }

    @Override
    protected final void onThemeChange(boolean isDark) {
    }

    @Override
    protected final View getLoadingTargetView() {
        return swipeLayout;
    }

    @Override
    protected final SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.content_page;
    }

    @Override
    protected final LoadingViewCallBack getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected final void initData2() {
        // Uses the same arguments as onViewCreated and replaces any presenter created there; the
        // presenter assigned last receives all later requests.
        presenter = new PagePresenterImpl(getActivity(), this, "PageActivity", pageSize, 10);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected final String getRequestTag() {
        return null;
    }

    /**
     * 首次获得数据
     */
    public void initData() {

        // Needs presenter to be set, so it must run after onViewCreated or initData2.
        presenter.firstLoad();
    }

    @Override
    public void showList(ArrayList<BlockEntity> viewModels, String ver) {
        Logger.e("list size:" + viewModels.size());
        // Same adapter setup as refreshList, but it has no empty-list check and does not stop the
        // refresh indicator.
        adapter = new StoreStyleAdapter(getContext(),
                viewModels, pageSize, this);
        swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerView recyclerView = swipeTarget;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        // onRefresh, onLoadMore, onErrorCallBack and initData all call the presenter without a
        // null check, so it must exist before any of them runs.
        presenter = new PagePresenterImpl(getActivity(), this, "PageActivity", pageSize, 10);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
