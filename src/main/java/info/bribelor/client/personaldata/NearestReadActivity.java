/*
 * Shows recently read books in a paged list with pull-to-refresh and load-more, and lets the user
 * reopen or delete entries. initView opens the bribelor.db DbManager and hands it, with this
 * activity as view and callback, to a ReadHistoryPresenterImpl, then asks for the first load.
 * showList, refreshList and loadMoreList receive the lists and swap or extend the adapter.
 * currentPage is the shared paging state: refresh resets it, load-more advances it, and an empty
 * page steps it back. A tapped book is remembered in selectedBook and bookCoverView so onResume
 * can close the cover and onActivityResult can start reading it.
 */
package info.bribelor.client.personaldata;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.BookReadEntity;
import info.bribelor.client.personaldata.adapter.NearBookAdapter;
import info.bribelor.client.personaldata.presenter.ReadHistoryPresenter;
import info.bribelor.client.personaldata.presenter.impl.ReadHistoryPresenterImpl;
import info.bribelor.client.personaldata.view.BookReadView;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.RecycleViewDivider;
import info.bribelor.client.util.RecyclerScrollUtils;
import info.bribelor.client.util.SqlBuilder;
import info.bribelor.client.widget.BookCoverView;

import java.util.ArrayList;

/**
 * 最近阅读
 */
public class NearestReadActivity extends IMreadActivity
        implements LoadingViewCallBack, OnRefreshListener, OnLoadMoreListener, BookReadView


{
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
     * Opened in initView; the presenter gets the same instance, and this class uses it only to
     * delete rows in onDeleteItemClick.
     */
    private DbManager database;
    private String tag = "NearestReadActivity";
    ReadHistoryPresenter presenter;
    /**
     * Cover view of the last tapped item, kept so onResume can run its close animation.
     */
    BookCoverView bookCoverView;
    /**
     * Null until onItemClicked runs; onActivityResult checks it before starting a read.
     */
    private BookReadEntity selectedBook;
    //加载更多时的页码
    private int currentPage = 1;

    /**
     * Replaced with a new instance for each non-empty list shown, so deletions and appended pages
     * act on the current list; null until the first non-empty list arrives.
     */
    private NearBookAdapter adapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_nearest_read;
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.nearest_read);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeTarget.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, this.getResources().getColor(R.color.base_divider)));

        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        database = DbManager.create(this, "bribelor.db");
        presenter = new ReadHistoryPresenterImpl(database, this, this);
        presenter.fristLoad();
    }

    @Override
    protected void setupWindowAnimations() {
        slideInBottom();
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
    public void onBackPressed() {
        super.onBackPressed();
        finshActivity();
    }


    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    protected View getLoadingTargetView() {
        return content;
    }

    /**
     * A tap on the error view retries the first load.
     */
    @Override
    public void onErrorCallBack() {
        presenter.fristLoad();
    }

    /**
     * With nothing to show the screen closes itself; finishWithResult replaces the plain RESULT_OK
     * set here with one that carries the intent_back extra.
     */
    @Override
    public void onEmptyCallBack() {
        setResult(RESULT_OK);
        finishWithResult();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Resetting here means the first load-more after a refresh asks for page 2.
        currentPage = 1;
        presenter.refreshData();
    }

    @Override
    public void onDeleteItemClick(String bookId) {
        // The book is removed from the list, passed to presenter.deleteService, and the local
        // BookReadEntity rows matching its content id are deleted.
        if (adapter != null) {
            adapter.removeData(bookId);
            presenter.deleteService(bookId);
            database.deleteByWhere(BookReadEntity.class, SqlBuilder.sqlWhereWithContentId(bookId));
        }
        //刷新
        if (adapter.getItemCount() == 0) {
            presenter.fristLoad();
        }
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request so that loadMoreList can step it back when the page is
        // empty.
        currentPage++;
        presenter.loadmoreData(currentPage);
    }

    /**
     * On return to this screen, a cover opened by onItemClicked is animated closed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bookCoverView != null) {
            bookCoverView.startCloseBookAnimation();
        }
    }


    /**
     * Stores the cover and the book for later use, labels the cover with name and author,
     * registers a NearestReadStartCallback for the book, then starts the open animation.
     */
    @Override
    public void onItemClicked(BookCoverView bookCoverView, BookReadEntity selectedBook) {
        this.bookCoverView = bookCoverView;
        this.selectedBook = selectedBook;
        this.bookCoverView.setBookNameAndAuthor(selectedBook.getName(), selectedBook.getAuthor());
        this.bookCoverView.setBookViewListener(new NearestReadStartCallback(this,selectedBook));
        this.bookCoverView.startOpenBookAnimation();

    }

    @Override
    public void showList(ArrayList<BookReadEntity> list) {
        Logger.e("list size:" + list.size());
        // Whichever swipe indicator is running is stopped before the list is shown.
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // An empty list leaves any existing adapter and its items on screen.
        if (list.size() > 0) {
            adapter = new NearBookAdapter(list, true, this);
            // Each new adapter is wrapped in SlideInBottomAnimatorAdapter before being set on the
            // list.
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        }
    }

    @Override
    public void refreshList(ArrayList<BookReadEntity> list) {
        Logger.i("refreshList" + tag);
        swipeLayout.setRefreshing(false);
        // Unlike showList, an empty refresh switches to the empty view with a prompt.
        if (list.size() > 0) {
            adapter = new NearBookAdapter(list, true, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        } else {
            showEmpty("暂无记录","去书城逛逛");
        }
    }

    @Override
    public void loadMoreList(int page, ArrayList<BookReadEntity> list) {
        swipeLayout.setLoadingMore(false);
        // An empty page steps currentPage back, so the next load-more asks for the same page
        // again: page 3 comes back empty, currentPage returns to 2, and the next load-more
        // requests 3.
        if (list.size() == 0) {
            currentPage--;
        } else {
            // Items are appended only when an adapter exists, and the list is then scrolled by the
            // number of items added.
            if (adapter != null) {
                adapter.addData(list);
                RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, list.size());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are acted on: 2000 and 2010 start reading the selected book,
        // while 2001 and 2011 also save auto-pay info for its content and source ids.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2000:
                case 2010:
                    //不为空则代表之前点击了某本书
                    if (null != selectedBook) {
                        presenter.startRead(selectedBook, bookCoverView);
                    }
                    break;
                case 2001:
                case 2011:
                    if (null != selectedBook) {
                        presenter.startRead(selectedBook, bookCoverView);
                        ClientUtils.saveAutoPayInfo(this, selectedBook.getContent_id(), selectedBook.getSource_id());
                    }
            }
        }
    }

    @Override
    protected void onThemeChange(boolean changeToDarkTheme) {
        // The colours and close icons follow the global IMReadApplication.darkTheme flag.
        if (IMReadApplication.darkTheme) {
            appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_dark_color));
            toolbar.setNavigationIcon(R.drawable.icon_toolbar_close_dark);
        } else {
            appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_light_color));
            toolbar.setNavigationIcon(R.drawable.icon_toolbar_close_light);
        }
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
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    /**
     * Closes the screen with RESULT_OK and an intent_back extra of 436 for the caller.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("intent_back", 436);
        setResult(RESULT_OK, intent);
        finshActivity();
    }
}
