/*
 * Displays the user's book shelf in a pull-to-refresh recycler and serves as the view for a
 * BookShelfPresenter, which sends lists back through showList, refreshList, latestList and
 * loadmoreList. showBooks chooses a grid or list layout from the stored BOOK_SHELF_STYLE
 * preference and builds the adapter, and most later calls forward to that adapter behind a null
 * check. Tapping a cover plays an open animation whose listener calls openBook. onResume closes
 * that cover and refreshes the chapter name of the tapped book. The hosting activity must
 * implement ShelfCallback, which receives selection, floating-button and empty-shelf
 * notifications.
 */
package info.bribelor.client.shelf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.base.BaseFragment;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.shelf.adapter.BookShelfAdapter;
import info.bribelor.client.shelf.presenter.ShelfPresenter;
import info.bribelor.client.shelf.presenter.impl.BookShelfPresenter;
import info.bribelor.client.shelf.view.BookShelfView;
import info.bribelor.client.util.BookDetailPresenter;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.IMReadDefaultItemAnimator;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.RecyclerScrollUtils;
import info.bribelor.client.widget.BookCoverView;

import java.util.ArrayList;

public class ShelfFragment extends BaseFragment implements LoadingViewCallBack, OnLoadMoreListener, OnRefreshListener, BookShelfView {

    /**
     * Both views are assigned by ShelfFragment$$ViewBinder, and its unbind sets them back to null.
     */
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    /**
     * Static, so one flag is shared by every instance. onCustomClick reads it to choose between
     * ticking a checkbox and showing a toast. This class only reads it.
     */
    public static boolean inSelectMode = false;
    private ShelfPresenter presenter;
    private DbManager database;
    private BookShelfAdapter adapter;
    /**
     * Set in onAttach from the hosting activity.
     */
    private ShelfCallback shelfListener;
    /**
     * Kept in a field so onDestroyView can cancel a vibration that a long press started.
     */
    private Vibrator vibrator;
    /**
     * bookEntity, coverView and contentId record the last tapped book, so openBook, onResume and
     * onActivityResult can still act on it after the animation ends or another activity returns.
     */
    private BookShelfEntity bookEntity;
    private BookCoverView coverView;
    private String contentId;
    /**
     * -1 means no tapped position is pending. onItemClick sets it, and onResume sets it back to -1
     * once it has asked the presenter to refresh that book.
     */
    private int clickedPosition = -1;
    /**
     * Set back to 1 on every refresh that reaches the presenter.
     */
    private int page = 1;
    /**
     * Both layout managers are created once and reused, so changing the style swaps between these
     * two instances instead of building new ones.
     */
    LinearLayoutManager listLayoutManager = new LinearLayoutManager(getContext());// 布局管理器
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);// 布局管理器

    @Override
    protected final String getRequestTag() {
        return "ShelfFragment";
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_shelf;
    }

    @Override
    protected final SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeLayout;
    }

    /**
     * The swipe layout also serves as the area covered by the base fragment's loading view.
     */
    @Override
    protected final View getLoadingTargetView() {
        return swipeLayout;
    }

    @Override
    protected final LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    /**
     * Sends both swipe gestures to this fragment, and opens the database before the presenter
     * because the presenter is built with it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        database = DbManager.create(getActivity(), "bribelor.db", true);
        presenter = new BookShelfPresenter(database, this, "ShelfFragment", getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the hosting activity does not implement ShelfCallback.
        shelfListener = (ShelfCallback) activity;
    }

    /**
     * Recolours the background, redraws every item, and shows the empty message again when the
     * adapter's list has no books.
     */
    @Override
    protected final void onThemeChange(boolean isDark) {
        updateWidget();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (adapter.getmDataList().size() == 0) {
                showEmpty("亲，书架还空荡荡的哦", "去书城逛逛");
            }
        }

    }

    /**
     * Chooses the dark or light base background from the application-wide darkTheme flag.
     */
    public void updateWidget() {
        if (IMReadApplication.darkTheme) {
            swipeLayout.setBackgroundColor(getResources().getColor(R.color.base_bg_color_dark));
        } else {
            swipeLayout.setBackgroundColor(getResources().getColor(R.color.base_bg_color));
        }
    }

    @Override
    protected final void initData2() {
        // Builds a presenter only if onViewCreated has not already built one. It reuses the
        // database field.
        if (presenter == null) {
            presenter = new BookShelfPresenter(database, this, "ShelfFragment", getActivity());
        }
    }

    /**
     * Starts the first load and attaches the scroll listener that completes scrollToItem. Clearing
     * coverView stops onResume from closing a cover left over from an earlier load.
     */
    public void initData() {
        updateWidget();
        coverView = null;
        presenter.firstLoadData();
        swipeTarget.addOnScrollListener(new RecyclerViewListener());
    }

    @Override
    public void showList(ArrayList<BookShelfEntity> arrays) {
        showBooks(arrays);
    }

    @Override
    public void latestList(ArrayList<BookShelfEntity> arrays) {
        if (shelfListener != null) {
            shelfListener.showFabData(arrays);
        }
    }

    @Override
    public void refreshList(ArrayList<BookShelfEntity> arrays) {
        // Stops the spinner first. Without an adapter yet, showBooks builds one from the list.
        swipeLayout.setRefreshing(false);
        if (adapter != null) {
            adapter.refreshData(arrays);
        } else {
            showBooks(arrays);
        }
    }


    //展示列表数据
    private void showBooks(ArrayList<BookShelfEntity> arrays) {
        Logger.e("showDataView list:" + arrays.size());
        // An empty list builds no adapter, so any previous adapter is kept and only the empty
        // message is shown. A non-empty list always gets a new adapter. The stored style defaults
        // to 21, which selects the three-column grid; any other value, for example 22, selects the
        // list and gives the adapter 22.
        if (arrays.size() != 0) {
            if (SharedPreferencesUtil.getInt("BOOK_SHELF_STYLE", 21) == 21) {
                adapter = new BookShelfAdapter(getActivity(), arrays, this, 21);
                swipeTarget.setLayoutManager(gridLayoutManager);
            } else {
                adapter = new BookShelfAdapter(getActivity(), arrays, this, 22);
                swipeTarget.setLayoutManager(listLayoutManager);

            }
            // The custom item animator is set again with each new adapter.
            swipeTarget.setItemAnimator(new IMReadDefaultItemAnimator());
            swipeTarget.setAdapter(adapter);
        } else {
            showEmpty("亲，书架还空荡荡的哦", "去书城逛逛");
        }
    }

    @Override
    public void showPostionChapterName(BookShelfEntity bookEntity) {
        // Updates the row at clickedPosition, the position recorded by the last onItemClick.
        if (adapter != null) {
            adapter.refreshPositionChapterName(clickedPosition, bookEntity);
        }
    }

    @Override
    public void onRefresh() {
        // A pull refresh reaches the presenter only when the user token is non-empty and
        // BOOK_SHELF_REQUEST_FLAG is true, which defaults to false. Otherwise the spinner stops at
        // once so it does not keep spinning.
        boolean isRequest = SharedPreferencesUtil.getBoolean("BOOK_SHELF_REQUEST_FLAG", false);
        if (!TextUtils.isEmpty(IMReadApplication.userModel.getToken()) && isRequest) {
            page = 1;
            presenter.refreshData();
        } else {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more only stops the spinner. This fragment requests no further page itself.
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void loadmoreList(int page, ArrayList<BookShelfEntity> arrays) {
        swipeLayout.setLoadingMore(false);
        // A non-empty page is added to the adapter, and the list scrolls by that page's item
        // count. An empty page only stops the spinner.
        if (arrays.size() > 0) {
            adapter.addData(arrays);
            RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, arrays.size());
        }
    }

    @Override
    public void onErrorCallBack() {
        // A retry from the error view runs the first load again.
        presenter.firstLoadData();
    }

    @Override
    public void onStyleItemClick(int position, int itemType, int coverType, ContentEntity contentEntity, View view) {
        Navigator.navigatorForContentView(getActivity(), position, itemType, coverType, contentEntity, view);
    }

    @Override
    public void onCustomClick(String bookId, String coverType) {
        // The ids -2 and -3 go to the activity unchanged when one is attached. Every other id is
        // parsed with Integer.valueOf, so in select mode a non-numeric id throws
        // NumberFormatException. Outside select mode the only effect is a toast naming the id.
        if (bookId.equals("-2") && shelfListener != null) {
            shelfListener.shelfNotifyClick(bookId);
        } else if (bookId.equals("-3") && shelfListener != null) {
            shelfListener.shelfNotifyClick(bookId);
        } else {
            if (inSelectMode) {
                adapter.controlCheckBoxSelected(Integer.valueOf(bookId), coverType);
            } else {
                ToastUtils.showToast("跳转" + bookId);
            }
        }
    }

    @Override
    public void onCustomLongClick(String bookId, String coverType) {
        // A long press starts selection, but nothing happens without an attached activity. Swipe
        // gestures are turned off, the device vibrates for 250 ms, and the activity is told. The
        // checkboxes then appear with the pressed book already ticked. Cases 26 and 29 of
        // changeShowStyle turn the swipes back on.
        if (shelfListener != null) {
            swipeLayout.setLoadMoreEnabled(false);
            swipeLayout.setRefreshEnabled(false);
            vibrator = (Vibrator) getContext().getSystemService(getContext().VIBRATOR_SERVICE);
            vibrator.vibrate(250);
            shelfListener.shelfNotifyClick(bookId);
            adapter.controlCheckBoxIsShow(true);
            adapter.controlCheckBoxSelected(Integer.valueOf(bookId), coverType);
        }
    }

    @Override
    public void onItemClick(BookCoverView coverView, BookShelfEntity bookEntity, int position) {
        // Records the tapped book and starts the cover's open animation. The
        // ShelfFragmentReadListener set here calls openBook when the cover invokes startRead.
        clickedPosition = position;//点击事件-点击的第几个
        contentId = bookEntity.getContent_id();
        this.coverView = coverView;
        this.bookEntity = bookEntity;
        this.coverView.setBookNameAndAuthor(bookEntity.getName(), bookEntity.getAuthor());
        this.coverView.setBookViewListener(new ShelfFragmentReadListener(this));
        this.coverView.startOpenBookAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the fragment closes the last opened cover.
        if (coverView != null) {
            coverView.startCloseBookAnimation();
        }
        // When the global updateFlag is set, the whole shelf reloads and the flag is cleared.
        // Otherwise a pending position with a content id makes the presenter refresh that book's
        // chapter name. The position is then cleared, so this happens once per tap and only while
        // a presenter exists.
        if (AppConstants.updateFlag) {
            presenter.firstLoadData();
            AppConstants.updateFlag = false;
        } else {
            if (clickedPosition != -1 && !TextUtils.isEmpty(contentId)) {
                if (presenter != null) {
                    presenter.refreshPositionChapterName(this.contentId);
                    clickedPosition = -1;
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any vibration a long press started that is still running.
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onEmptyCallBack() {
        // Forwards the empty-view action to the hosting activity.
        shelfListener.shelfEmptyData();
    }

    /**
     * Package-private so ShelfFragmentReadListener can call it, and it does nothing if no book has
     * been tapped. It shows the loading dialog, then starts BookDetailPresenter with this fragment
     * and the tapped cover.
     */
    final void openBook() {
        if (bookEntity != null) {
            showTransLoadingDialog();
            new BookDetailPresenter(getActivity(), bookEntity).start(this, coverView);
        }
    }

    @Override
    public void ReadProgressUpdate() {
        // Re-sorts with code 24 through changeShowStyle, which also saves 24 as the sort
        // preference.
        changeShowStyle(24);
    }

    @Override
    protected final void actionEventBroadCast(int msgFlag) {
        // Both mode flags cause the same full reload whenever a presenter exists.
        if (msgFlag == AppConstants.modeSingle) {
            if (presenter != null) {
                presenter.firstLoadData();
            }
        } else if (msgFlag == AppConstants.modeQuad) {
            Logger.i("kai-login-success-refresh-data");
            if (presenter != null) {
                presenter.firstLoadData();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and any other request code is ignored. Codes 2000
        // and 2010 open the tapped book through openBook. Codes 2001 and 2011 do the same and also
        // save auto-pay info under the book's content and source ids.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2000:
                case 2010:
                    openBook();
                    break;
                case 2001:
                case 2011:
                    openBook();
                    ClientUtils.saveAutoPayInfo(getContext(), bookEntity.getContent_id(), bookEntity.getSource_id());
                    break;
            }
        }
    }

    @Override
    public void delBook(String contentId) {
        if (adapter != null) {
            // Passes the content id to the adapter, which removes that book from the shelf.
            adapter.delBook(contentId);
        }
    }

    /******
     * 下载框进度处理
     */
    public void refreshDownProgressbar(int position, String contentId) {
        if (adapter != null) {
            adapter.refreshDownProgressbar(position, contentId);
        }
    }

    public void initDownProgressbar() {
        if (adapter != null) {
            adapter.initDownProgressbar();
        }
    }

    /**
     * Runs shelf commands by code and ignores all of them until an adapter exists. 21 and 22 swap
     * the layout manager, tell the adapter and save BOOK_SHELF_STYLE. 23, 24, 25 and 31 re-sort
     * through the presenter and save BOOK_SHELF_SORTING_TYPE. 27 and 28 tick the special ids -2
     * and -3. 30 asks the presenter to check the book count. Any other code does nothing.
     */
    public void changeShowStyle(int msgFlag) {
        if (adapter != null) {
            switch (msgFlag) {
                case 21:
                    swipeTarget.setLayoutManager(gridLayoutManager);
                    if (adapter != null) {
                        adapter.changeShowStyle(21);
                        SharedPreferencesUtil.putInt("BOOK_SHELF_STYLE", 21);
                    }
                    break;
                case 22:
                    swipeTarget.setLayoutManager(listLayoutManager);
                    if (adapter != null) {
                        adapter.changeShowStyle(22);
                        SharedPreferencesUtil.putInt("BOOK_SHELF_STYLE", 22);
                    }
                    break;
                case 23:
                    adapter.refreshData(presenter.changeSort(23));
                    SharedPreferencesUtil.putInt("BOOK_SHELF_SORTING_TYPE", 23);
                    break;
                case 24:
                    adapter.refreshData(presenter.changeSort(24));
                    SharedPreferencesUtil.putInt("BOOK_SHELF_SORTING_TYPE", 24);
                    break;
                case 25:
                    adapter.refreshData(presenter.changeSort(25));
                    SharedPreferencesUtil.putInt("BOOK_SHELF_SORTING_TYPE", 25);
                    break;
                case 26:
                    // Ends selection by turning swipes back on and hiding the checkboxes, then
                    // applies the stored sort again. Case 29 does the same without re-sorting.
                    swipeLayout.setLoadMoreEnabled(true);
                    swipeLayout.setRefreshEnabled(true);
                    adapter.controlCheckBoxIsShow(false);
                    // The recursive call ends in a sort case because this class and
                    // ShelfSortListener only ever store 23, 24, 25 or 31 under this key. The
                    // default is 23.
                    changeShowStyle(SharedPreferencesUtil.getInt("BOOK_SHELF_SORTING_TYPE", 23));
                    break;
                case 27:
                    // The ids -2 and -3 are passed with no cover type. They are the same ids
                    // onCustomClick hands to the activity.
                    adapter.controlCheckBoxSelected(Integer.valueOf("-2"), null);
                    break;
                case 28:
                    adapter.controlCheckBoxSelected(Integer.valueOf("-3"), null);
                    break;
                case 29:
                    swipeLayout.setLoadMoreEnabled(true);
                    swipeLayout.setRefreshEnabled(true);
                    adapter.controlCheckBoxIsShow(false);
                    break;
                case 30:
                    presenter.checkDataNum();
                    break;
                case 31:
                    adapter.refreshData(presenter.changeSort(31));
                    SharedPreferencesUtil.putInt("BOOK_SHELF_SORTING_TYPE", 31);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The position scrollToItem was asked to bring to the top. The scroll listener reads it after
     * a long scroll.
     */
    private int scrollTarget = 0;
    /**
     * Starts false, so the listener aligns nothing until scrollToItem requests it.
     */
    private boolean scrollPending = false;

    @Override
    public void recyclerViewMoveToPosition(int position) {
        scrollToItem(position);
    }

    /**
     * Brings item n to the top of the list in one of three ways. If n is at or above the first
     * visible item, smoothScrollToPosition already stops with n at the top. If n is on screen,
     * scrolling by its child's top offset moves it up. For example, with first visible 4 and n 6,
     * child index 2 is used. If n is below the screen, smoothScrollToPosition stops with n at the
     * bottom, so scrollPending asks the listener to finish the move.
     */
    private void scrollToItem(int n) {
        scrollTarget = n;
        // Stopping any running scroll first keeps the visible range read below up to date.
        swipeTarget.stopScroll();
        int firstItem = 0;
        int lastItem = 0;
        // A stored style of 22 uses the list manager; any other value uses the grid manager.
        if (SharedPreferencesUtil.getInt("BOOK_SHELF_STYLE", 21) == 22) {
            firstItem = listLayoutManager.findFirstVisibleItemPosition();
            lastItem = listLayoutManager.findLastVisibleItemPosition();
        } else {
            firstItem = gridLayoutManager.findFirstVisibleItemPosition();
            lastItem = gridLayoutManager.findLastVisibleItemPosition();
        }
        Logger.i("kai-----firstItem=" + firstItem + "====lastItem=" + lastItem);
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            swipeTarget.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = swipeTarget.getChildAt(n - firstItem).getTop();
            swipeTarget.smoothScrollBy(0, top);
        } else {
            swipeTarget.smoothScrollToPosition(n);
            Logger.i("kai---走这里了");
            // Only this branch sets the flag. The listener clears it on the next idle state.
            scrollPending = true;
        }
    }

    //滚动停止后把目标项滚到顶部
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Runs once per long scroll. When scrolling goes idle with scrollPending set, it
            // clears the flag and scrolls by the target child's top offset. The cast works with
            // both managers because GridLayoutManager extends LinearLayoutManager.
            if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollPending = false;
                int n = scrollTarget - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Skipped when the target is not an attached child. For example, target 40 with
                // first visible 30 gives 10, which is out of range when only 8 children are
                // attached.
                if (n >= 0 && n < swipeTarget.getChildCount()) {
                    int top = swipeTarget.getChildAt(n).getTop();
                    swipeTarget.smoothScrollBy(0, top);
                }
            }

        }
    }
}
