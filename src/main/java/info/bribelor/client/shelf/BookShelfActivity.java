/*
 * Shows the user's book shelf as a three-column grid with pull-to-refresh, a sort popup, a
 * long-press multi-select delete mode and opening a book through a cover animation. initView wires
 * the swipe layout callbacks, opens the database, builds a BookShelfPresenter and asks it for the
 * first load; the presenter answers through the BookShelfView methods such as showList,
 * refreshList, loadmoreList, delBook and recyclerViewMoveToPosition. The static edit_mode flag is
 * the shared switch between the two toolbar states: enterEditMode sets it and installs the delete
 * menu, and handleBackAction restores the shelf menu and clears it. mAdapter is created only in
 * showData, when the first list is non-empty.
 */
package info.bribelor.client.shelf;

import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.GoogleCircleProgressView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.shelf.adapter.BookShelfAdapter;
import info.bribelor.client.shelf.presenter.ShelfPresenter;
import info.bribelor.client.shelf.presenter.impl.BookShelfPresenter;
import info.bribelor.client.shelf.view.BookShelfView;
import info.bribelor.client.util.BookDetailPresenter;
import info.bribelor.client.util.IMReadDefaultItemAnimator;
import info.bribelor.client.util.RecyclerScrollUtils;
import info.bribelor.client.widget.BookCoverView;
import info.bribelor.client.widget.BookShelfItemClickListener;
import info.bribelor.client.widget.BookShelfPopupWindow;

import java.util.ArrayList;

/**
 * description：书架页面
 */
public class BookShelfActivity extends IMreadActivity implements LoadingViewCallBack, OnLoadMoreListener, OnRefreshListener, BookShelfView {
    /**
     * Built in showData from a non-empty list; edit mode, deletion, refresh, load-more and
     * chapter-name updates all go through it.
     */
    BookShelfAdapter mAdapter;
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Static, so the value is shared by all instances and keeps its value while the process lives;
     * it is true from enterEditMode until the edit branch of handleBackAction.
     */
    public static boolean edit_mode = false;
    /**
     * The same three-column manager is installed in showData and queried by moveToPosition and the
     * idle listener for the visible position range.
     */
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    ShelfPresenter presenter;
    private DbManager database;//數據庫

    /**
     * currentBook, coverView, contentId and mCurrentIndex are all set together in onItemClick;
     * openSelectedBook reads currentBook and coverView.
     */
    private BookShelfEntity currentBook;
    private Vibrator vibrator;
    private String contentId;
    private BookCoverView coverView;
    /**
     * This starts false, so the idle listener aligns nothing until moveToPosition requests it.
     */
    boolean pendingScroll = false;
    /**
     * Adapter position last requested by moveToPosition; the idle listener reads it only while
     * pendingScroll is set.
     */
    int targetPosition = 0;
    /**
     * Index of the last tapped book, -1 until onItemClick runs; showPostionChapterName refreshes
     * the item at this index.
     */
    private int mCurrentIndex = -1;

    /**
     * Enables both pull-to-refresh and load-more with this activity as listener, then creates the
     * presenter over the shelf database and starts the first load; the scroll listener finishes
     * the long jumps that moveToPosition starts.
     */
    @Override
    protected void initView() {
        getSupportActionBar().setTitle("我的书架");
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        database = DbManager.create(this, "bribelor.db", true);
        presenter = new BookShelfPresenter(database, this, "BookShelfActivity", this);
        presenter.firstLoadData();
        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动到屏幕外的目标项停止后，再把它对齐到顶部
                if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Cleared before aligning, so later idle states caused by this alignment
                    // scroll do not run it again.
                    pendingScroll = false;
                    // n is the target's index among the attached children; e.g. target 20 with
                    // first visible 18 gives n = 2, and scrolling by that child's top moves it to
                    // the top edge. If the target is not among the children, nothing is scrolled.
                    int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < swipeTarget.getChildCount()) {
                        int top = swipeTarget.getChildAt(n).getTop();
                        swipeTarget.smoothScrollBy(0, top);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        //设置点击监听
        toolbar.setOnMenuItemClickListener(shelfMenuListener);

    }

    /**
     * Scrolls the grid so item n ends at the top, choosing one of three cases by where n lies
     * relative to the visible range.
     */
    private void moveToPosition(int n) {
        //从第一个可见项、最后一个可见项到目标位置之间有三种情况
        targetPosition = n;
        // Stopping any running scroll first makes the first and last visible positions read below
        // stable.
        swipeTarget.stopScroll();
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        Logger.i("dev-----firstItem=" + firstItem + "====lastItem=" + lastItem);
        // Target at or above the first visible item: a plain smooth scroll to it.
        if (n <= firstItem) {
            swipeTarget.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // Target on screen: its child index is n - firstItem, e.g. n = 10 and firstItem = 6
            // give child 4, and scrolling by that child's top brings it to the top.
            int top = swipeTarget.getChildAt(n - firstItem).getTop();
            swipeTarget.smoothScrollBy(0, top);
        } else {
            // Target below the screen: smoothScrollToPosition only brings it into view, so
            // pendingScroll asks the idle listener to finish aligning it to the top.
            swipeTarget.smoothScrollToPosition(n);
            Logger.i("dev---走这里了");
            pendingScroll = true;
        }
    }


    @Override
    protected View getLoadingTargetView() {
        return swipeLayout;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected int setMenuResId() {
        // The menu follows the theme flag as read when the menu is requested.
        return IMReadApplication.darkTheme ? R.menu.menu_shelf_dark : R.menu.menu_shelf;
    }

    /**
     * Receives the choices made in the sort popup opened by shelfMenuListener.
     */
    BookShelfItemClickListener popupCallback = new ShelfSortListener(this);
    /**
     * The shelf menu item opens the sort popup; set in initView and again when edit mode ends.
     */
    private final Toolbar.OnMenuItemClickListener shelfMenuListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == R.id.action_shelf) {
                new BookShelfPopupWindow(BookShelfActivity.this, popupCallback).show(toolbar);
            }
            // Returns true for every item, including ones other than action_shelf, so no click is
            // passed on.
            return true;
        }
    };

    @Override
    public void onBackPressed() {
        handleBackAction();
    }

    /**
     * 处理返回事件
     */
    final void handleBackAction() {
        // In edit mode back leaves edit mode instead of closing: title, icon and shelf menu
        // return, refresh and load-more are re-enabled and the adapter hides its checkboxes.
        if (edit_mode) {
            //手动关闭多选删除
            clearMenu();
            getSupportActionBar().setTitle("我的书架");
            if (IMReadApplication.darkTheme) {
                toolbar.setNavigationIcon(R.drawable.icon_toolbar_close_dark);
                toolbar.inflateMenu(R.menu.menu_shelf_dark);
            } else {
                toolbar.setNavigationIcon(R.drawable.icon_toolbar_close_light);
                toolbar.inflateMenu(R.menu.menu_shelf);
            }
            // The delete-menu listener from enterEditMode is still installed, so the shelf
            // listener has to be set back here.
            toolbar.setOnMenuItemClickListener(shelfMenuListener);
            swipeLayout.setLoadMoreEnabled(true);
            swipeLayout.setRefreshEnabled(true);
            mAdapter.controlCheckBoxIsShow(false);
            edit_mode = false;
        } else {
            // Outside edit mode back closes the activity.
            finshActivity();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button goes through the same path as back, so it also leaves edit mode
            // first.
            case android.R.id.home:
                handleBackAction();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCustomClick(String index, String remark) {
        if (edit_mode) {
            // Taps only change selection in edit mode; the index arrives as a string and
            // Integer.valueOf throws NumberFormatException if it is not numeric.
            mAdapter.controlCheckBoxSelected(Integer.valueOf(index), remark);
        }
    }

    @Override
    public void onCustomLongClick(String index, String remark) {
        //长按进入多选删除
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setRefreshEnabled(false);
        // Refresh and load-more are turned off during selection, a 250 ms vibration confirms the
        // press, and the pressed item is checked before the toolbar switches to the delete menu.
        vibrator = (Vibrator) getContext().getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(250);
        mAdapter.controlCheckBoxIsShow(true);
        mAdapter.controlCheckBoxSelected(Integer.valueOf(index), remark);
        enterEditMode();
    }


    @Override
    public void onLoadMore() {
        // Load-more only stops the indicator at once; no page is requested here.
        swipeLayout.setLoadingMore(false);
    }

    @Override
    protected void setupWindowAnimations() {
        slideInBottom();
    }

    /**
     * 下拉刷新
     */

    @Override
    public void onRefresh() {
        // Refresh reaches the presenter only when the stored BOOK_SHELF_REQUEST_FLAG is true
        // (default false) and the user's token is non-empty; otherwise the spinner is stopped at
        // once.
        boolean requestFlag = SharedPreferencesUtil.getBoolean("BOOK_SHELF_REQUEST_FLAG", false);
        if (!TextUtils.isEmpty(IMReadApplication.userModel.getToken()) && requestFlag) {
            presenter.refreshData();
        } else {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * 传递过来数据为空，显示空布局
     */

    private void showData(ArrayList<BookShelfEntity> data) {
        // Each non-empty list builds a new adapter that replaces the old one; an empty list shows
        // the empty layout and leaves mAdapter unchanged.
        Logger.e("showDataView list:"+data.size());
        if (data.size() != 0) {
            mAdapter = new BookShelfAdapter(BookShelfActivity.this, data, BookShelfActivity.this,21);
            swipeTarget.setLayoutManager(layoutManager);
            swipeTarget.setItemAnimator(new IMReadDefaultItemAnimator());
            swipeTarget.setAdapter(mAdapter);
        } else {
            showEmpty("亲，书架还空荡荡的哦", "去书城逛逛");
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
    protected int setLayoutResId() {
        return R.layout.activity_book_shelf;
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
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return swipeLayout;
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        // The current menu is cleared first because inflateMenu adds items to the ones already
        // present; handleBackAction does the same before inflating the shelf menu.
        clearMenu();
        edit_mode = true;
        getSupportActionBar().setTitle("");
        toolbar.setNavigationIcon(R.mipmap.complete);
        toolbar.inflateMenu(R.menu.menu_shelf_del);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_delete:
                        // The adapter's full data list is handed to the presenter's delete.
                        presenter.deleteBookShelf(mAdapter.getmDataList());
                        // The runnable runs 500 ms after the delete request is issued.
                        new Handler().postDelayed(new ShelfStartRunnable(BookShelfActivity.this), 500);
                        return true;
                    default:
                        // Other items are not consumed.
                        return false;
                }
            }
        });
    }

    private void clearMenu() {
        // Skips clearing when the toolbar or its menu is not there yet.
        if (toolbar != null && toolbar.getMenu() != null) {
            toolbar.getMenu().clear();
        }
    }

    @Override
    public void showList(ArrayList<BookShelfEntity> books) {
        //界面显示
        showData(books);
    }

    @Override
    public void latestList(ArrayList<BookShelfEntity> books) {

    }

    @Override
    public void loadmoreList(int page, ArrayList<BookShelfEntity> books) {
        // The load-more indicator is stopped even for an empty page; a non-empty page is appended
        // and then passed with its count to RecyclerScrollUtils.ListLoadMoreToScroll.
        swipeLayout.setLoadingMore(false);
        if (books.size() > 0) {
            mAdapter.addData(books);
            RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, books.size());
        }
    }

    @Override
    public void refreshList(ArrayList<BookShelfEntity> books) {
        //当前为刷新
        swipeLayout.setRefreshing(false);
        // Unlike showData, a refresh reuses the existing adapter and hands it the new list.
        mAdapter.refreshData(books);
    }


    @Override
    public void recyclerViewMoveToPosition(int position) {
        // Presenter entry point for scrolling to a given book position.
        moveToPosition(position);
    }

    @Override
    public void onErrorCallBack() {

    }

    @Override
    public void onEmptyCallBack() {
        //资源为空
        Logger.i("dev-onEmptyCallBack");
        // An empty shelf closes the activity with RESULT_OK and intent_type 1237 as the result for
        // the starting activity.
        Intent intent = new Intent();
        intent.putExtra("intent_type", 1237);
        setResult(RESULT_OK, intent);
        finshActivity();
    }


    @Override
    public void onItemClick(BookCoverView coverView, final BookShelfEntity entity, int index) {
        // The tapped book, index and cover are kept for use after the animation, and
        // ShelfReadListener is attached before the animation starts.
        this.mCurrentIndex = index;
        contentId = entity.getContent_id();
        this.coverView = coverView;
        currentBook = entity;
        this.coverView.setBookNameAndAuthor(entity.getName(), entity.getAuthor());
        this.coverView.setBookViewListener(new ShelfReadListener(this));
        this.coverView.startOpenBookAnimation();
    }

    /**
     * 打开选中的书籍
     */
    final void openSelectedBook() {
        // Does nothing until a book has been tapped; otherwise shows the transparent loading
        // dialog and starts a BookDetailPresenter with the tapped cover view.
        if (currentBook != null) {
            showTransLoadingDialog();
            BookDetailPresenter presenter = new BookDetailPresenter(BookShelfActivity.this, currentBook);
            presenter.start(BookShelfActivity.this, coverView);
        }
    }

    @Override
    public void delBook(String remark) {
        // No adapter exists when the first load was empty, so the removal is skipped then.
        if (mAdapter != null) {
            mAdapter.delBook(remark);
        }
    }

    @Override
    public void ReadProgressUpdate() {
    }

    @Override
    public void showPostionChapterName(BookShelfEntity entity) {
        if (mAdapter != null) {
            // Updates the last tapped book's item; mCurrentIndex is still -1 if no book was
            // tapped.
            mAdapter.refreshPositionChapterName(mCurrentIndex, entity);
        }
    }

}
