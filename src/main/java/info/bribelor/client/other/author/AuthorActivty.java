/*
 * Shows a paged list of one author's works, with pull-to-refresh and load-more; the author name
 * comes from the intent. Each gesture goes to AuthorPresenterImpl, which requests a page and
 * answers through showList, refreshList or loadMoreList, and these replace or extend the
 * AuthorAdapter. The page counter lives here: it is advanced before each load-more request and
 * wound back when that page comes back empty.
 */
package info.bribelor.client.other.author;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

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
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.RecycleViewDivider;
import info.bribelor.client.util.RecyclerScrollUtils;

import java.util.ArrayList;

/**
 * 作者其他作品列表
 */
public class AuthorActivty extends IMreadActivity implements LoadingViewCallBack, OnLoadMoreListener, OnRefreshListener, AuthorView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.content)
    RelativeLayout content;

    private AuthorPresenter presenter;
    private AuthorAdapter adapter;

    /**
     * Set once the first load has started; onResume reloads only while it is false.
     */
    private boolean loaded = false;
    private String authorName;
    /**
     * Next page to request, starting at 1; refresh resets it and load-more increments it before
     * asking.
     */
    private int page = 1;
    /**
     * Cleared when an item is opened, which also blocks the reload in onResume.
     */
    private boolean reloadOnResume = true;

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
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
    protected View getLoadingTargetView() {
        return content;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_author_activty;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected void initView() {
        // The author name titles the bar and keys every request. A name longer than 12 characters
        // is cut to its first 11 plus "...", so a 15-character name shows 11 characters and the
        // dots, while a 12-character name is shown whole.
        authorName = getIntent().getStringExtra(AppConstants.authorNameKey);
        if (authorName.length() > 12) {
            getSupportActionBar().setTitle(authorName.substring(0, 11) + "...");
        } else {
            getSupportActionBar().setTitle(authorName);
        }
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeTarget.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.base_divider)));
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        presenter = new AuthorPresenterImpl(this, this);
        presenter.fristLoad(authorName);
        loaded = true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onEmptyCallBack() {

    }

    @Override
    public void onErrorCallBack() {
        // Retrying from the error view restarts the first load, which shows the loading view again
        // and requests page 1.
        presenter.fristLoad(authorName);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!loaded && presenter != null && reloadOnResume) {
            presenter.fristLoad(authorName);
        }
    }

    @Override
    public void loadMoreList(int pageSize, ArrayList<ContentEntity> result) {
        // The load-more spinner stops first, for full, empty and failed pages alike.
        swipeLayout.setLoadingMore(false);
        if (result.size() == 0) {
            ToastUtils.showToast("暂无更多数据~");
            // An empty page undoes the increment from onLoadMore, so the next attempt asks for the
            // same page again.
            page--;
        } else {
            // Pages that arrive before any list has been shown are dropped, because there is no
            // adapter to extend.
            if (adapter != null) {
                adapter.addData(result);
                //自动加载到底部  然后自动跳转
                RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, result.size());
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so the presenter gets the page being asked for; after
        // page 1, the first load-more requests page 2.
        page++;
        presenter.loadmoreData(authorName, page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.refreshData(authorName);
    }


    @Override
    public void onStyleItemClick(int type, int styleType, int position, ContentEntity entity, View view) {
        reloadOnResume = false;
        Navigator.navigatorForContentView(this, type, styleType, position, entity, view);
    }


    @Override
    public void showList(ArrayList<ContentEntity> result) {
        Logger.i("sun size:" + result.size());
        if (result.size() > 0) {
            adapter = new AuthorAdapter(result, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        }
    }

    @Override
    public void refreshList(ArrayList<ContentEntity> result) {
        // An empty refresh keeps the current adapter and rows; only a non-empty result replaces
        // the whole list with a new adapter.
        swipeLayout.setRefreshing(false);
        if (result.size() > 0) {
            adapter = new AuthorAdapter(result, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        }
    }

}
