/*
 * Shows one store page as a list of blocks with pull-to-refresh and load-more, fed by a list
 * presenter. newInstance stores the page entity in the arguments, onCreate reads it back and
 * builds the presenter, and initData2 starts the first load of ten items and wires up the swipe
 * layout. The presenter answers through showList, refreshList and loadMoreList, which either
 * replace the adapter or append to it. pageNum holds the last page requested: onRefresh resets it
 * to 1, onLoadMore advances it, and an empty load-more result steps it back.
 */
package info.bribelor.client.read.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.BaseFragment;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.PageEntity;
import info.bribelor.client.read.presenter.ListPresenter;
import info.bribelor.client.read.presenter.impl.StoreItemPresenterImpl;
import info.bribelor.client.store.adapter.StoreStyleAdapter;
import info.bribelor.client.store.view.BlockListView;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.RecyclerScrollUtils;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class StoreItemFragment extends BaseFragment implements BlockListView, LoadingViewCallBack,OnLoadMoreListener, OnRefreshListener {


    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    private StoreStyleAdapter adapter;
    private PageEntity pageEntity;


    /**
     * Index of the last page requested. Pages start at 1.
     */
    public int pageNum = 1;
    /**
     * Created in onCreate, and created again in initData2 if it is null.
     */
    private ListPresenter presenter = null;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;



    public StoreItemFragment() {

    }

    private void initPresenter() {
        // Every instance uses the same class-name tag, whichever page it shows.
        presenter = new StoreItemPresenterImpl(getContext(),this,this.getClass().getCanonicalName());
        // start only shows the error view when there is no network. It sends no request.
        presenter.start();
    }

    @Override
    protected void actionEventBroadCast(int action) {
        Logger.e("sun"+action);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_store_item;
    }

    @Override
    protected String getRequestTag() {
        return this.getClass().getCanonicalName();
    }

    @Override
    protected SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading, empty and error states are shown over the swipe layout.
        return swipeLayout;
    }

    @Override
    protected void initData2() {
        if(presenter == null){
            initPresenter();
        }

        // The first load runs only when the page entity is known. It always asks for ten items per
        // page.
        if(pageEntity!= null){
            Logger.e("onUserVisible:" + pageEntity.getName());
            presenter.firstLoad(pageEntity.getPgid(),10);
        }
        // If the bound views were cleared, as onDestroyView does, they are bound again against the
        // parent view before the code below uses them.
        if(swipeTarget == null){
            ButterKnife.unbind(this);
            ButterKnife.bind(this,getParentView());
        }
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        // Each first load starts the page count again at 1.
        pageNum = 1;
        // Applies the current theme colours to the reloaded page.
        updateWidgetView();
    }

    @Override
    protected void onThemeChange(boolean night_theme) {
        Logger.e("onThemeChange onThemeChange onThemeChange");
        updateWidgetView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        if(getArguments() != null){
            // The key must match the one newInstance uses. If it is absent, pageEntity stays null,
            // and the retry, refresh and load-more handlers then dereference it.
            pageEntity = getArguments().getParcelable("intent_entity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets both view fields to null, which is why the result handlers check the
        // views before using them.
        ButterKnife.unbind(this);
    }

    public static StoreItemFragment newInstance(PageEntity page) {
        StoreItemFragment fragment = new StoreItemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_entity",page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showList(int pageId,ArrayList<BlockEntity> bllockList) {
        // Expects a non-null list. Each call replaces the adapter with a new one.
        Logger.e("list size:" + bllockList.size());
        adapter = new StoreStyleAdapter(getContext(),bllockList,pageId,this);
        if(swipeLayout != null){
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        }
    }

    @Override
    public void refreshList(int pageId, ArrayList<BlockEntity> bllockList) {
        if(swipeLayout != null){
            swipeLayout.setRefreshing(false);
        }
        // An empty refresh shows the empty state and keeps the adapter that was already there.
        if (bllockList.size() == 0) {
            showEmpty("数据为空", null);

        }else {
            adapter = new StoreStyleAdapter(getContext(), bllockList, pageId, this);
            if(swipeTarget != null){
                swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
            }
        }
    }

    @Override
    public void loadMoreList(int pageId, int Pageindex, ArrayList<BlockEntity> list) {
        if(swipeLayout != null){
            swipeLayout.setLoadingMore(false);
        }
        // An empty page undoes the step onLoadMore made. For example, if pageNum was raised to 3
        // and page 3 came back empty, it drops to 2, so the next pull asks for page 3 again.
        if (list.size() == 0) {
            pageNum--;
        } else {
            // Items are appended only when a first load or refresh has already created an adapter.
            // Otherwise the page is dropped.
            if(adapter != null){
                adapter.loadMore(list);
                if(swipeTarget != null){
                    // Passes the number of new items to the scroll helper.
                    RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, list.size());
                }
            }
        }
    }

    @Override
    public void onEmptyCallBack() {
        // Retrying after an empty or error state repeats the first load of ten items.
        presenter.firstLoad(pageEntity.getPgid(),10);
    }

    @Override
    public void onErrorCallBack() {
        presenter.firstLoad(pageEntity.getPgid(),10);
    }

    @Override
    public void onRefresh() {
            // A refresh always starts again from page 1.
            pageNum = 1;
            presenter.refreshData(pageEntity.getPgid(),10);
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request. For example, going from 1 to 2 requests page
        // 2.
        pageNum++;
        presenter.loadmoreData(pageEntity.getPgid(),pageNum,10);
    }

    @Override
    public void onStyleTitleClick(int blockType,BlockEntity titleEntity) {
        Navigator.navigatorForTitleView(getActivity(),blockType,titleEntity);
    }

    @Override
    public void onStyleItemClick(int blockType, int accType, int pos, ContentEntity contentEntity,View view) {
        Navigator.navigatorForContentView(getActivity(),blockType,accType,pos,contentEntity,view);
    }

    public void updateWidgetView() {
        if(swipeLayout != null){
            // Reads the application-wide flag, not the onThemeChange argument.
            if(IMReadApplication.darkTheme){
                swipeLayout.setBackgroundColor(getResources().getColor(R.color.base_bg_color_dark));
            }else {
                swipeLayout.setBackgroundColor(getResources().getColor(R.color.base_bg_color));
            }
        }

        if(adapter != null){
            Logger.e("notifyDataSetChanged notifyDataSetChanged ");
            // Rebinds the existing rows after a theme change.
            adapter.notifyDataSetChanged();
        }
    }
}
