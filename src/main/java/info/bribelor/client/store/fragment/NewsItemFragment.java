/*
 * Shows one news channel as a paged, pull-to-refresh list of blocks. newInstance stores a
 * PageEntity in the arguments. onCreate reads it back and starts a BlockListStoreImpl presenter.
 * initData2 requests the first 10 items and wires the refresh and load-more listeners. The
 * presenter answers through showList, refreshList and loadMoreList, which build or extend a
 * BribeLorAdapter wrapped in a slide-in animation. pageIndex tracks the last requested page:
 * refresh resets it to 1, load-more increments it before asking, and an empty load-more result
 * steps it back.
 */
package info.bribelor.client.store.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.BaseFragment;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.PageEntity;
import info.bribelor.client.store.adapter.BribeLorAdapter;
import info.bribelor.client.store.page.BlockListStore;
import info.bribelor.client.store.page.impl.BlockListStoreImpl;
import info.bribelor.client.store.view.BlockListView;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.RecyclerScrollUtils;

import java.util.ArrayList;

public class NewsItemFragment extends BaseFragment implements LoadingViewCallBack, OnLoadMoreListener, OnRefreshListener, BlockListView {
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;


    /**
     * The channel this page shows, read from the "intent_entity" argument or replaced through
     * setPageEntity. The load callbacks dereference it, so it must be set before they run.
     */
    private PageEntity pageEntity;
    private BlockListStore presenter = null;
    public int pageIndex = 1;
    private BribeLorAdapter adapter;

    /**
     * Each call creates a new presenter tagged with the class name and starts it.
     */
    private void initPresenter() {
        presenter = new BlockListStoreImpl(getContext(), this, getClass().getCanonicalName());
        presenter.start();
    }

    /**
     * Used by NewsFragment for each channel. The entity travels as a Parcelable in the fragment
     * arguments, which are kept when the fragment is recreated.
     */
    public static NewsItemFragment newInstance(PageEntity item) {
        NewsItemFragment itemFragment = new NewsItemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_entity", item);
        itemFragment.setArguments(bundle);
        return itemFragment;
    }

    @Override
    protected final LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected final void actionEventBroadCast(int mode) {
        Logger.e("sun" + mode);
    }

    @Override
    protected final void onThemeChange(boolean b) {
        Logger.e("onThemeChange onThemeChange onThemeChange");
        // Reapplies the themed background and redraws the current rows.
        updateWidgetView();
    }

    @Override
    protected final SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    protected final String getRequestTag() {
        return getClass().getCanonicalName();
    }

    @Override
    protected final void initData2() {
        if (presenter == null) {
            initPresenter();
        }
        // The first page of 10 is requested only when a channel is set, and the request goes out
        // before the list views below are configured.
        if (pageEntity != null) {
            Logger.e("onUserVisible:" + pageEntity.getName() + "  id :" + pageEntity.getId());
            presenter.firstLoad(pageEntity.getPgid(), 10);
        }
        // 视图已解绑时重新绑定
        if (swipeTarget == null) {
            // Clears any stale binding, then binds again against getParentView().
            ButterKnife.unbind(this);
            ButterKnife.bind(this, getParentView());
        }
        // Runs on every initData2 call. pageIndex is reset to 1 to match the first-page request.
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        pageIndex = 1;
        updateWidgetView();
    }

    @Override
    protected final View getLoadingTargetView() {
        return swipeLayout;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_store_item;
    }

    public PageEntity getPageEntity() {
        return pageEntity;
    }

    @Override
    public void loadMoreList(int style, int pageIndex, ArrayList<BlockEntity> items) {
        if (swipeLayout != null) {
            // Stops the load-more indicator whether or not items arrived.
            swipeLayout.setLoadingMore(false);
        }
        if (items.size() == 0) {
            // Undoes the increment from onLoadMore. For example, with pages 1 and 2 loaded, an
            // empty page 3 sets the index back to 2, so the next pull asks for page 3 again.
            this.pageIndex--;
        } else {
            // Results are dropped if no adapter exists yet, that is, before showList or
            // refreshList has built one.
            if (adapter != null) {
                adapter.loadMore(items);
                if (swipeTarget != null) {
                    RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, items.size());
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is started before the arguments are read. The entity is needed only once
        // loading begins.
        initPresenter();
        if (getArguments() != null) {
            this.pageEntity = getArguments().getParcelable("intent_entity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds fields to the root view the base class inflates. onDestroyView sets them to null
        // again, which initData2 checks for.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onEmptyCallBack() {
        // Empty and error states both retry the first page of 10.
        presenter.firstLoad(pageEntity.getPgid(), 10);
    }

    @Override
    public void onErrorCallBack() {
        presenter.firstLoad(pageEntity.getPgid(), 10);
    }

    @Override
    public void onLoadMore() {
        // Increments before the request, so with pageIndex at 1 the first load-more asks for page
        // 2.
        pageIndex++;
        presenter.loadmoreData(pageEntity.getPgid(), pageIndex, 10);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts paging from page 1.
        pageIndex = 1;
        presenter.refreshData(pageEntity.getPgid(), 10);
    }

    @Override
    public void onStyleItemClick(int style, int block, int gridIndex, ContentEntity content, View v) {
        Navigator.navigatorForContentView(getActivity(), style, block, gridIndex, content, v);
    }


    @Override
    public void onStyleTitleClick(int style, BlockEntity groupBlocks) {
        Navigator.navigatorForTitleView(getActivity(), style, groupBlocks);
    }

    @Override
    public void refreshList(int style, ArrayList<BlockEntity> blockEntities) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // An empty refresh shows the empty state and returns. The previous adapter stays in place.
        if (blockEntities.size() == 0) {
            showEmpty("数据为空", null);
            return;
        }
        // A refresh replaces the adapter entirely instead of updating the old one.
        adapter = new BribeLorAdapter(getContext(), blockEntities, style, this);
        if (swipeTarget != null) {
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        }
    }

    public void setPageEntity(PageEntity pageEntity) {
        this.pageEntity = pageEntity;
        if (this.pageEntity != null) {
            // Replaces the presenter with a new one that is not started, then requests the first
            // page of the new channel.
            presenter = new BlockListStoreImpl(getContext(), this, getClass().getCanonicalName());
            presenter.firstLoad(this.pageEntity.getPgid(), 10);
        }
    }

    @Override
    public void showList(int style, ArrayList<BlockEntity> items) {
        Logger.e("list size:" + items.size());
        // Unlike refreshList, this installs the adapter even when the list is empty.
        adapter = new BribeLorAdapter(getContext(), items, style, this);
        if (swipeLayout != null) {
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        }
    }

    public void updateWidgetView() {
        // The background follows the global darkTheme flag. Notifying the adapter lets rows redraw
        // in the new theme.
        if (swipeLayout != null) {
            if (IMReadApplication.darkTheme) {
                swipeLayout.setBackgroundColor(getResources().getColor(R.color.base_bg_color_dark));
            } else {
                swipeLayout.setBackgroundColor(getResources().getColor(R.color.base_bg_color));
            }
        }
        if (adapter != null) {
            Logger.e("notifyDataSetChanged notifyDataSetChanged ");
            adapter.notifyDataSetChanged();
        }
    }

}
