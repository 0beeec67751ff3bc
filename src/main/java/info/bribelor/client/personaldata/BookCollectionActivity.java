/*
 * Lists the user's collected book lists with pull-to-refresh and load-more. initView asks
 * CollectionPresenter for the first page. The presenter answers through BookListView: showList and
 * refreshList build a new adapter, loadMoreList appends to it, and removeListItem drops one entry.
 * The activity keeps the page counter itself and keeps retrying the first load in onResume until
 * showList has run once. A delete goes adapter to onDeleteItemClick, then presenter.delColl, then
 * back through removeListItem.
 */
package info.bribelor.client.personaldata;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.BookListEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.personaldata.adapter.BookCollectionAdapter;
import info.bribelor.client.personaldata.presenter.CollectionPresenter;
import info.bribelor.client.personaldata.presenter.impl.CollectionListPresenter;
import info.bribelor.client.personaldata.view.BookListView;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.RecyclerScrollUtils;

import java.util.ArrayList;

/**
 * Function: 我的收藏
 */

public class BookCollectionActivity extends IMreadActivity implements LoadingViewCallBack, OnRefreshListener,
        OnLoadMoreListener, BookListView {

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

    /**
     * Passed to the presenter and used in log lines.
     */
    private String tag = "BookCollectionActivity";
    private BookCollectionAdapter adapter;
    private CollectionPresenter presenter;
    /**
     * Number of the last page requested. Example: it starts at 1, one load-more makes it 2, and an
     * empty reply puts it back to 1, so the next load-more asks for page 2 again. A refresh also
     * resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Becomes true only in showList, even when that list is empty.
     */
    private boolean listLoaded = false;

    @Override
    protected View getLoadingTargetView() {
        return content;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected void initView() {
        // Listeners are attached before the first load, so a reply can already stop the swipe
        // indicators.
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        presenter = new CollectionListPresenter(this, this, tag);
        presenter.fristLoad();
    }


    @Override
    public void loadMoreList(int pageIndex, ArrayList<BookListEntity> listData) {
        // The load-more spinner is stopped before the reply is checked, so it also stops when the
        // page is empty.
        swipeLayout.setLoadingMore(false);
        if (listData.size() == 0) {
            ToastUtils.showToast("暂无更多数据~");
            this.pageIndex--;
        } else {
            // With no adapter yet (no non-empty list shown), the appended page is discarded.
            if (adapter != null) {
                adapter.addData(listData);
                RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, listData.size());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 502 that the other screen confirmed with RESULT_OK
        // removes the entry whose id came back in the intent_txt extra.
        if (requestCode == 502 && resultCode == RESULT_OK) {
            String collID = data.getStringExtra("intent_txt");
            if (!TextUtils.isEmpty(collID)) {
                adapter.removeData(collID);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finshActivity();
    }

    @Override
    public void onDeleteItemClick(String collId) {
        presenter.delColl(collId);
    }

    @Override
    public void onEmptyCallBack() {
        sendBroadcast(new Intent(AppConstants.collectionAction));
        finshActivity();
    }

    @Override
    public void onErrorCallBack() {
        presenter.fristLoad();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so loadMoreList has to undo it when the reply is empty.
        pageIndex += 1;
        presenter.loadmoreData(pageIndex);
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
    public void onRefresh() {
        // Reset before the request, so a load-more that follows a refresh asks for page 2.
        this.pageIndex = 1;
        presenter.refreshData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter check covers onResume running before initView has created it. A first load
        // that never reached showList is retried on each resume.
        if (listLoaded == false && presenter != null) {
            presenter.fristLoad();
        }
    }

    @Override
    public void onStyleItemClick(int viewType, int groupIndex, int itemIndex, ContentEntity cont, View view) {
        Navigator.navigatorForContentView(this, viewType, groupIndex, itemIndex, cont, view);
    }

    @Override
    protected void onThemeChange(boolean isDay) {
        // Rebinds every row so the rows pick up the new theme colours.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshList(ArrayList<BookListEntity> listData) {
        Logger.i("refreshList" + tag);
        swipeLayout.setRefreshing(false);
        if (listData.size() > 0) {
            adapter = new BookCollectionAdapter(listData, true, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        } else {
            showEmpty("暂无收藏", "去发现书单");
        }
    }

    @Override
    public void removeListItem(String id) {
        if (adapter != null) {
            adapter.removeData(id);
            // When the last entry goes, the first load runs again to fetch a fresh list or show
            // the empty state.
            if (adapter.getItemCount() == 0) {
                presenter.fristLoad();
            }
        }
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
        return R.layout.activity_book_collection;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return swipeLayout;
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
    protected void setupWindowAnimations() {
        slideInBottom();
    }

    @Override
    public void showList(ArrayList<BookListEntity> listData) {
        // Marked loaded before the size check, so an empty first reply still stops the onResume
        // retries but builds no adapter.
        listLoaded = true;
        Logger.e("list size:" + listData.size());
        if (listData.size() > 0) {
            // The adapter is wrapped so rows slide in from the bottom. The inner adapter is kept
            // in the adapter field for later edits.
            adapter = new BookCollectionAdapter(listData, true, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        }
    }
}
