/*
 * Shows a paged list of blocks for one content id in a recycler view inside a swipe-to-load
 * layout, driven by an article presenter. newInstance packs the id and the article flag into
 * arguments, onCreate builds the presenter and unpacks them, and initData2 starts the first load
 * and sets the list up for load-more only. The presenter answers through showList, refreshList and
 * loadMoreList, which build or extend the adapter. The page field is shared with the requests:
 * load-more raises it before asking, and an empty answer lowers it again.
 */
package info.bribelor.client.sparkexpert.fragment;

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
import info.bribelor.client.sparkexpert.presenter.ExpertArticlePresenter;
import info.bribelor.client.sparkexpert.presenter.impl.ExpertArticlePresenterImpl;
import info.bribelor.client.sparkexpert.view.ExpertArticleView;
import info.bribelor.client.store.adapter.BribeLorAdapter;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.RecyclerScrollUtils;

import java.util.ArrayList;

public class ExpertArticleFragment extends BaseFragment implements LoadingViewCallBack,
        OnLoadMoreListener, OnRefreshListener, ExpertArticleView {

    /**
     * Unwrapped adapter; the recycler holds it wrapped in a slide-in animator, while
     * updateWidgetView and loadMoreList work on this inner one.
     */
    private BribeLorAdapter adapter;


    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    private String contentId;
    private boolean isArticle;

    private ExpertArticlePresenter presenter = null;

    /**
     * Number of the last requested page, starting at 1; it is public, and onLoadMore, onRefresh,
     * initData2 and loadMoreList all change it.
     */
    public int page = 1;

    @Override
    protected final LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    private void initPresenter() {
        presenter = new ExpertArticlePresenterImpl(getContext(), this);
        presenter.start();
    }

    /**
     * The flag is stored as a byte, 1 for true and 0 for false, and onCreate reads any nonzero
     * byte as true.
     */
    public static ExpertArticleFragment newInstance(String contentId, boolean isArticle) {
        ExpertArticleFragment item = new ExpertArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CONTENT_ID", contentId);
        byte b;
        if (isArticle) {
            b = (byte) 1;
        } else {
            b = (byte) 0;
        }

        bundle.putByte("IS_ARTICLE", b);
        item.setArguments(bundle);
        return item;
    }

    /**
     * The presenter is made before the arguments are read; with no arguments contentId stays null
     * and initData2 skips the first load.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        if (getArguments() != null) {
            this.contentId = getArguments().getString("CONTENT_ID");
            this.isArticle = getArguments().getByte("IS_ARTICLE") != (byte) 0;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view the base class inflated; onDestroyView unbinds
        // them, leaving them null until bound again.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    protected final void actionEventBroadCast(int eventCode) {

    }

    @Override
    protected final void onThemeChange(boolean isDarkTheme) {
        Logger.e("onThemeChange onThemeChange onThemeChange");
        updateWidgetView();
    }

    @Override
    protected final SwipeToLoadLayout getSwipeToLoadLayout() {
        return this.swipeLayout;
    }

    @Override
    protected final String getRequestTag() {
        // The class name serves as the request tag, so every instance of this fragment uses the
        // same tag.
        return getClass().getCanonicalName();
    }

    /**
     * Rebuilds the presenter if it is missing and starts the first load, rebinds the views if they
     * were cleared, then turns refresh off and load-more on, and sets page back to 1 to match the
     * page the first load asks for.
     */
    @Override
    protected final void initData2() {
        if (presenter == null) {
            initPresenter();
        }
        if (contentId != null) {
            presenter.firstLoad(contentId, isArticle);
        }
        // A null swipeTarget means the fields were unbound, as onDestroyView does; without
        // rebinding against getParentView the setup lines below would throw NullPointerException.
        if (swipeTarget == null) {
            ButterKnife.unbind(this);
            ButterKnife.bind(this, getParentView());
        }
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setOnLoadMoreListener(this);
        page = 1;
        updateWidgetView();
    }

    @Override
    protected final View getLoadingTargetView() {
        // The same swipe layout is given to the base class both as its swipe layout and as its
        // loading target view.
        return this.swipeLayout;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_store_item;
    }

    /**
     * The error and empty views both retry with a new first load, which shows the loading view
     * again.
     */
    public void onErrorCallBack() {
        presenter.firstLoad(contentId, isArticle);
    }

    @Override
    public void onEmptyCallBack() {
        presenter.firstLoad(contentId, isArticle);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, for example from 1 to 2; if page 2 comes back
        // empty or fails, loadMoreList lowers it back to 1.
        this.page++;
        this.presenter.loadMoreData(contentId, isArticle, page);
    }

    @Override
    public void onRefresh() {
        // Goes back to page 1, which is the page the presenter's refresh asks for.
        this.page = 1;
        this.presenter.refreshData(contentId, isArticle);
    }

    @Override
    public void onStyleItemClick(int blockIndex, int styleIndex, int groupIndex, ContentEntity contentEntity, View itemView) {
        Navigator.navigatorForContentView(getActivity(), blockIndex, styleIndex, groupIndex, contentEntity, itemView);
    }

    @Override
    public void onStyleTitleClick(int blockIndex, BlockEntity titleEntity) {
        Navigator.navigatorForTitleView(getActivity(), blockIndex, titleEntity);
    }

    /**
     * Each call builds a new adapter over the whole list instead of updating the old one, and
     * wraps it in a slide-in animator before setting it on the recycler.
     */
    @Override
    public void showList(ArrayList<BlockEntity> articleList) {


        Logger.e("list size:" + articleList.size());
        adapter = new BribeLorAdapter(getContext(), articleList, 0, this);
        if (this.swipeLayout != null) {
            SlideInBottomAnimatorAdapter alphaAdapter = new SlideInBottomAnimatorAdapter(adapter, swipeTarget);
            swipeTarget.setAdapter(alphaAdapter);
        }
    }

    /**
     * Runs from initData2 and on theme change: colours the layout background from the global
     * dark-theme flag, then has the adapter rebind every row.
     */
    public void updateWidgetView() {
        if (swipeLayout != null) {
            if (IMReadApplication.darkTheme) {
                swipeLayout.setBackgroundColor(getResources().getColor(R.color.base_bg_color_dark));
            } else {
                swipeLayout.setBackgroundColor(getResources().getColor(R.color.base_bg_color));
            }
        }
        if (adapter != null) {
            Logger.e("notifyDataSetChanged");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshList(ArrayList<BlockEntity> articleList) {
        if (swipeLayout != null) {
            // The refresh spinner is stopped first, so it also ends when the result is empty and
            // the empty view is shown instead of a list.
            swipeLayout.setRefreshing(false);
        }
        if (articleList.size() == 0) {
            showEmpty("数据为空", null);
        } else {
            this.adapter = new BribeLorAdapter(getContext(), articleList, 0, this);
            if (swipeTarget != null) {
                SlideInBottomAnimatorAdapter alphaAdapter = new SlideInBottomAnimatorAdapter(adapter, swipeTarget);
                swipeTarget.setAdapter(alphaAdapter);
            }
        }
    }

    @Override
    public void loadMoreList(int mode, ArrayList<BlockEntity> articleList) {
        if (swipeLayout != null) {
            this.swipeLayout.setLoadingMore(false);
        }
        if (articleList.size() == 0) {
            this.page--;
        } else if (adapter != null) {
            this.adapter.loadMore(articleList);
            if (swipeTarget != null) {
                RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, articleList.size());
            }
        }
    }
}
