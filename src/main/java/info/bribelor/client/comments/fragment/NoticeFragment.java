/*
 * Shows a paged list of notice items in a pull-to-refresh layout, with all loading and deleting
 * delegated to a NoticePresenterImpl created in onViewCreated. Refresh and load-more gestures
 * adjust currentPage and call the presenter, which reports back through showList, refreshList and
 * loadMoreList. A full list swaps in a new NoticeAdapter wrapped in a slide-in animator, while
 * later pages are appended to the existing adapter. Deleting is two-step: onDeleteItemClick asks
 * the presenter, and deleteItemSuccess removes the row. A tap on an item opens the content screen
 * through Navigator.
 */
package info.bribelor.client.comments.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.StringUtils;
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
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.comments.presenter.impl.NoticePresenterImpl;
import info.bribelor.client.comments.presenter.NoticePresenter;
import info.bribelor.client.comments.adapter.NoticeAdapter;
import info.bribelor.client.comments.view.NoticeView;
import info.bribelor.client.comments.bean.NoticeBean$ContentBean;
import info.bribelor.client.util.RecycleViewDivider;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.RecyclerScrollUtils;

import java.util.ArrayList;

public class NoticeFragment extends BaseFragment implements OnLoadMoreListener,
        OnRefreshListener, NoticeView {

    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;


    @Bind(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.content)
    FrameLayout content;

    private NoticeAdapter adapter;
    private NoticePresenter presenter;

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
        presenter = new NoticePresenterImpl(getActivity(), this);
        presenter.firstLoadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields are bound to the view returned by the base class, so they are set by
        // the time onViewCreated uses them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Holds the last page requested. Refresh resets it to 1, and onLoadMore raises it before
     * calling the presenter. An empty load-more lowers it again; for example, it goes 1 to 2 on a
     * pull, then back to 1, so the next pull retries page 2.
     */
    private int currentPage = 1;//加载更多的时候当前页

    @Override
    public void refreshList(ArrayList<NoticeBean$ContentBean> mDatas) {
        // The refresh spinner stops whatever the outcome. A non-empty result replaces the adapter,
        // and an empty one shows the "no notices" page.
        swipeLayout.setRefreshing(false);
        if (mDatas.size() > 0) {
            adapter = new NoticeAdapter(mDatas, true, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        } else {
            showEmpty(PageState.MSG_EMPTY_DATA,"暂无通知",  "");
        }
    }

    @Override
    public void loadMoreList(int page, ArrayList<NoticeBean$ContentBean> mDatas) {
        // An empty page cancels the earlier increment. Data is appended only if an adapter was
        // created by an earlier non-empty load; otherwise it is discarded.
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
    public void onDestroyView() {
        super.onDestroyView();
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

    /**
     * No broadcast events are handled here, unlike MsgFragment.
     */
    @Override
    protected final void actionEventBroadCast(int eventCode) {

    }

    @Override
    protected final String getRequestTag() {
        return null;
    }

    @Override
    public void showList(ArrayList<NoticeBean$ContentBean> mDatas) {
        Logger.i("sun===size="+mDatas.size());
        // Both spinners are checked because this callback may follow either gesture. An empty list
        // keeps the current rows and shows no empty page.
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        if (mDatas.size() > 0) {
            adapter = new NoticeAdapter(mDatas, true, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        }
    }

    @Override
    public void onDeleteItemClick(NoticeBean$ContentBean item, int position) {
        // The presenter handles the deletion and reports back through deleteItemSuccess.
        presenter.deleteItem(item,position);
    }

    @Override
    public void deleteItemSuccess(String id, int position) {
        // Removal uses both the id and the position handed back by the presenter.
        adapter.removeData(id,position);
    }

    @Override
    public void onItemClicked(NoticeBean$ContentBean item) {
        // The notice's type, name, redirect URL and content id are copied into a ContentEntity for
        // the content screen. The content id string is parsed to an int and passed twice, while
        // the trailing 0 and null are passed through as they are.
        ContentEntity contentEntity = new ContentEntity();
        contentEntity.setType(item.getType());
        contentEntity.setName(item.getName());
        contentEntity.setRedirect_url(item.getRedirect_url());
        contentEntity.setContent_id(item.getContent_id());
        Navigator.navigatorForContentView(getActivity(), StringUtils.parseInt(item.getContent_id()), StringUtils.parseInt(item.getContent_id()), 0, contentEntity, null);
    }


}
