/*
 * Shows a pull-to-refresh, load-more list of video blocks and acts as the BlockListView that
 * VideoLoaderImpl reports to. initData creates the loader and asks it for a group id; the reply
 * comes back through getGroupEntity, which stores the id in the static groupId and starts the
 * first page load. A refresh resets pageNum to 1 and builds a new adapter. A load-more raises
 * pageNum and appends to the list, and an empty load-more result lowers pageNum again. A theme
 * change recolors the swipe layout and redraws the adapter.
 */
package info.bribelor.client.sparkvideo;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.BaseFragment;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.PageEntity;
import info.bribelor.client.sparkvideo.presenter.VideoLoader;
import info.bribelor.client.sparkvideo.presenter.impl.VideoLoaderImpl;
import info.bribelor.client.sparkvideo.adapter.SparkVideoAdapter;
import info.bribelor.client.sparkvideo.view.BlockListView;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.RecyclerScrollUtils;

import java.util.ArrayList;

public class SparkVideoFragment extends BaseFragment implements LoadingViewCallBack, OnLoadMoreListener,
        OnRefreshListener,BlockListView {

    @Bind(R.id.content)
    RelativeLayout content;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    /**
     * Static, so the last group id fetched is shared by every instance of this fragment; refresh
     * and load-more send the initial 10 if they run before getGroupEntity replaces it.
     */
    public static int groupId = 10;
    VideoLoader presenter;
    /**
     * Page number of the last load-more request; it is 1 after a first load or refresh, so the
     * next load-more asks for page 2.
     */
    public int pageNum = 1;
    SparkVideoAdapter adapter;
    /**
     * Layout style given to each new SparkVideoAdapter; stytleChange updates it only while an
     * adapter exists.
     */
    public int style = 1;

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected void actionEventBroadCast(int action) {


    }

    @Override
    protected void onThemeChange(boolean dark) {
        updateWidgetView();
    }

    @Override
    protected SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    protected String getRequestTag() {
        return null;
    }

    @Override
    protected void initData2() {

    }

    @Override
    protected View getLoadingTargetView() {
        return swipeLayout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.content_spark_video;
    }
    @Override
    public void getGroupEntity(PageEntity entity) {
        groupId = entity.getPgid();
        presenter.firstLoad(groupId,10);

    }

    /**
     * The presenter is created before the group request because the reply calls getGroupEntity,
     * which uses presenter.
     */
    public void initData() {
        presenter = new VideoLoaderImpl(getContext(), this);
        presenter.getGroupId();
        // If the bound views are missing, unbinds and binds again against the parent view so the
        // list setup below has views to configure.
        if (swipeTarget == null) {
            ButterKnife.unbind(this);
            ButterKnife.bind(this, getParentView());
        }
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        // Resets paging so that a repeated initData starts again from page 1.
        pageNum = 1;
        updateWidgetView();
    }

    @Override
    public void loadMoreList(int groupId, int type, ArrayList<BlockEntity> blocklist) {
        swipeLayout.setLoadingMore(false);
        // An empty page added nothing, so pageNum is rolled back: if page 3 came back empty,
        // pageNum drops from 3 to 2 and the next load-more asks for page 3 again. PageLoadCallback
        // also sends an empty list when a load-more request fails.
        if (blocklist.size() == 0) {
            pageNum--;
        } else {
            // Blocks are appended only if a first load or refresh has already built the adapter;
            // otherwise the page is dropped and pageNum stays raised.
            if (adapter != null) {
                adapter.loadMore(blocklist);
                RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, blocklist.size());
            }
        }
    }

    @Override
    public void onEmptyCallBack() {
        // Both the empty and the error retry paths restart from the group request, so a retry
        // fetches the group id again as well as the page.
        presenter.getGroupId();

    }

    @Override
    public void onErrorCallBack() {
        presenter.getGroupId();
    }

    @Override
    public void onLoadMore() {
        // pageNum is raised before the request so the request carries the next page number;
        // loadMoreList undoes this if that page comes back empty.
        pageNum++;
        presenter.loadmoreData(groupId, pageNum, 10);
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for page 1, so paging restarts from there.
        pageNum = 1;
        presenter.refreshData(groupId, 10);
    }

    @Override
    public void onStyleItemClick(int type, int block_id, int position, ContentEntity contentEntity, View imgItem) {
        Navigator.navigatorForContentView(getActivity(), type, block_id, position, contentEntity, imgItem);
    }

    @Override
    public void refreshList(int groupId, ArrayList<BlockEntity> blocklist) {
        // The refresh indicator is stopped whether or not any data came back.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        // A non-empty refresh replaces the adapter with a new one over just these blocks, which
        // discards the pages that load-more had appended.
        if (blocklist.size() == 0) {
            showEmpty("数据为空", null);
        } else {
            adapter = new SparkVideoAdapter(blocklist, this, style);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter(adapter, swipeTarget));

        }
    }

    @Override
    public void showList(int groupId, ArrayList<BlockEntity> blocklist) {
        Logger.e("list size:"+blocklist.size());
        if (blocklist.size() == 0) {
            showEmpty("暂时没有视频", null);
        } else {
            Logger.e("showlist"+style);
            adapter = new SparkVideoAdapter(blocklist, this, style);
            // showList also installs a new layout manager; when swipeLayout exists, the plain
            // adapter set just above is replaced by the slide-in animated wrapper.
            swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
            swipeTarget.setAdapter(adapter);
            if (swipeLayout != null) {
                swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter(adapter, swipeTarget));
            }
        }
    }
    public  void stytleChange(int style){
        // A style change that arrives before any adapter exists is ignored and does not update
        // style, so the next adapter uses the earlier style.
        if(adapter!=null) {
            this.style = style;
            Logger.e("stylechange"+style);
            adapter.setStytleChange(style);
        }
    }

    /**
     * Called from initData and onThemeChange. It picks the dark or light background from the
     * application's darkTheme flag and makes the adapter redraw its rows.
     */
    public void updateWidgetView(){
        if(swipeLayout!=null){
            if (IMReadApplication.darkTheme) {
                swipeLayout.setBackgroundColor(getResources().getColor(R.color.base_bg_color_dark));
            } else {
                swipeLayout.setBackgroundColor(getResources().getColor(R.color.base_bg_color));
            }

        }
        if(adapter!=null){
            Logger.e("notifyDataSetChanged notifyDataSetChanged ");
            adapter.notifyDataSetChanged();
        }

    }
}
