/*
 * Shows a paged list of MsgBean items inside a pull-to-refresh layout and hands all loading to a
 * MsgPresenterImpl created in onViewCreated, with the fragment passed in as its view. Refresh and
 * load-more gestures update currentPage and call the presenter, and results come back through
 * showList, refreshList and loadMoreList. A full list replaces the adapter with a new MsgAdapter
 * wrapped in a slide-in animator, while a further page is appended to the existing adapter. Item
 * actions take the same route: noPrompt forwards to the presenter, and noPromptDel drops the row.
 */
package info.bribelor.client.comments.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.GoogleCircleProgressView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.R;
import info.bribelor.client.base.BaseFragment;
import info.bribelor.client.base.PageState;
import info.bribelor.client.comments.presenter.MsgPresenter;
import info.bribelor.client.comments.adapter.MsgAdapter;
import info.bribelor.client.comments.view.MsgView;
import info.bribelor.client.comments.bean.MsgBean;
import info.bribelor.client.comments.presenter.impl.MsgPresenterImpl;
import info.bribelor.client.util.RecycleViewDivider;
import info.bribelor.client.util.RecyclerScrollUtils;

import java.util.ArrayList;

/**
 * 消息
 */
public class MsgFragment extends BaseFragment implements OnLoadMoreListener,
        OnRefreshListener, MsgView {

    /**
     * These are set by MsgFragment$$ViewBinder and are null before binding and after unbind.
     */
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;


    @Bind(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;

    private MsgAdapter adapter;
    private MsgPresenter presenter;

    @Override
    protected final View getLoadingTargetView() {
        return swipeLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeTarget.addItemDecoration(new RecycleViewDivider(getActivity(),
                0, 1, getResources().getColor(R.color.base_divider)));
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        //绑定
        presenter = new MsgPresenterImpl(getActivity(), this);

        presenter.firstLoadData();

    }




    /**
     * This is the last page requested. It is reset to 1 on refresh and on event 8, raised before
     * each load-more, and stepped back when a load-more returns nothing. For example, a pull moves
     * it from 1 to 2, and an empty page 2 sets it back to 1, so the next pull asks for page 2
     * again.
     */
    private int currentPage = 1;//加载更多的时候当前页

    @Override
    public void refreshList(ArrayList<MsgBean> mDatas) {
        // The spinner is stopped before the result is checked, so it ends in both branches. A
        // non-empty result builds a fresh adapter instead of updating the old one, and an empty
        // result shows the empty page.
        swipeLayout.setRefreshing(false);
        if (mDatas.size() > 0) {
            adapter = new MsgAdapter(getActivity(), mDatas, true, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        } else {
            showEmpty(PageState.MSG_EMPTY_DATA,"暂无回复或赞","");
        }
    }

    @Override
    public void loadMoreList(int page, ArrayList<MsgBean> mDatas) {
        // An empty page undoes the increment from onLoadMore. Rows are appended only when an
        // adapter already exists, which means after a non-empty showList or refreshList; otherwise
        // the new page is dropped.
        swipeLayout.setLoadingMore(false);
        if (mDatas.size() == 0) {
            currentPage--;
            ToastUtils.showToast("暂无更多");
        } else {
            if (adapter != null) {
                adapter.addData(mDatas);
                fullEntryLayerByDatas(mDatas.size());
            }
        }
    }

    /**
     * 填满高度逻辑
     *
     * @param size 新加载的条数
     */
    private void fullEntryLayerByDatas(int size) {
        RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, size);
    }

    @Override
    public void noPrompt(MsgBean item, int position) {
        // The presenter does the work, and noPromptDel is the callback that removes the row
        // afterwards.
        presenter.noPrompt(item,position);
    }
    @Override
    public void noPromptDel(MsgBean item, int position) {
        // Removal is by item id, so the position passed in does not affect it.
        adapter.removeData(item.getId());
    }

    @Override
    protected final LoadingViewCallBack getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected final SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    protected final void initData2() {

    }

    @Override
    public void onLoadMore() {
        currentPage++;
        presenter.loadMoreData(currentPage);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        presenter.refreshData();
    }

    @Override
    protected final void onThemeChange(boolean dayOrNight) {

    }
    @Override
    protected final void actionEventBroadCast(int eventCode) {
        // Event code 8 reloads from page 1 by the same path as the first load; every other code is
        // ignored.
        if(8==eventCode){
            currentPage = 1;
            presenter.firstLoadData();
        }
    }

    @Override
    protected final String getRequestTag() {
        return null;
    }

    @Override
    public void showList(ArrayList<MsgBean> mDatas) {
        Logger.i("sun===size="+mDatas.size());
        // Whichever spinner is active is ended, so this works after a first load, a refresh or a
        // load-more alike. Unlike refreshList, an empty list leaves the current adapter and rows
        // in place and shows no empty page.
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        if (mDatas.size() > 0) {
            adapter = new MsgAdapter(getActivity(), mDatas, true, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        }
    }


}
