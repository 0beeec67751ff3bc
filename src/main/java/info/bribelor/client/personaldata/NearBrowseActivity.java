/*
 * Lists recently browsed content. initView gives the recycler a linear layout, registers the
 * activity for pull-to-refresh and load-more, and starts NearBrowsePresenter. The presenter
 * delivers entries through showData, which builds a new adapter each time. A delete goes from
 * onDeleteItemClick to the presenter, and the row leaves the list only when delItemSuccess reports
 * back. Item clicks are passed to Navigator.
 */
package info.bribelor.client.personaldata;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.GoogleCircleProgressView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.NearBrowseEntity;
import info.bribelor.client.personaldata.adapter.NearBrowseAdapter;
import info.bribelor.client.personaldata.presenter.ItemPresenter;
import info.bribelor.client.personaldata.presenter.impl.NearBrowsePresenter;
import info.bribelor.client.personaldata.view.NearBrowseView;
import info.bribelor.client.util.Navigator;

import java.util.ArrayList;

public class NearBrowseActivity extends IMreadActivity implements LoadingViewCallBack,
        OnRefreshListener, OnLoadMoreListener, NearBrowseView {
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;


    /**
     * Held through the ItemPresenter interface, which is all the delete path calls.
     */
    private ItemPresenter presenter;
    /**
     * Stays null until the first showData; delItemSuccess depends on that null check.
     */
    private NearBrowseAdapter adapter;

    @Override
    protected View getLoadingTargetView() {
        return swipeLayout;
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle("最近浏览");
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        presenter = new NearBrowsePresenter(this, this);
        presenter.start();
    }

    @Override
    public void onErrorCallBack() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onEmptyCallBack() {

    }

    // 下拉刷新时调用
    @Override
    public void onRefresh() {
        // Ends the refresh indicator at once without asking the presenter for data.
        swipeLayout.setRefreshing(false);
    }

    // 加载更多时调用
    @Override
    public void onLoadMore() {
        // Likewise ends the load-more indicator immediately.
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void showData(ArrayList<NearBrowseEntity> list) {
        Logger.i("sun-----list-size="+list.size());
        // Every call replaces the adapter, so the list shows exactly the latest delivery and
        // nothing is merged.
        adapter = new NearBrowseAdapter(this, list, this);
        swipeTarget.setAdapter(adapter);
    }


    @Override
    public void onDeleteItemClick(String contentId) {
        Logger.i("sun-onDeleteItemClick-del");
        // Only asks the presenter; the row stays visible until delItemSuccess arrives.
        presenter.delItemData(contentId);
    }

    @Override
    public void delItemSuccess(String contentid) {
        // Guards a success that comes before any adapter exists.
        if (adapter != null) {
            adapter.removeData(contentid);
        }
    }

    @Override
    public void onStyleItemClick(int position, int style_type, int content_type, ContentEntity entity, View transitionView) {
        // All arguments pass through unchanged; Navigator picks the screen from the style and
        // content types.
        Navigator.navigatorForContentView(this,position,style_type,content_type,entity,transitionView);
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_close_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_close_dark;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_near_browse;
    }
}
