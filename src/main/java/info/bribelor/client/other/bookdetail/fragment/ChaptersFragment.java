/*
 * Shows a book's chapter catalog as a paged list, lets the user switch the sort order and opens a
 * chapter on tap. newInstance puts the book id and detail entity in the arguments, and onCreate
 * reads them back. The base class calls initData2, which binds the views if needed and asks the
 * presenter for page 1. The presenter answers through the CatalogListView callbacks: showFirstList
 * creates the adapter, loadMoreList appends rows, and refreshList and showNewOrderList replace
 * them. The page counter is shared: onLoadMore raises it before the request, and loadMoreList
 * lowers it again when nothing is added.
 */
package info.bribelor.client.other.bookdetail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;

import info.bribelor.client.R;
import info.bribelor.client.base.BaseFragment;
import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.BookReadEntity;
import info.bribelor.client.bean.CatalogEntity;
import info.bribelor.client.other.bookdetail.adapter.ChapterAdapter;
import info.bribelor.client.other.bookdetail.presenter.ChaptersPresenter;
import info.bribelor.client.other.bookdetail.presenter.impl.ChaptersPresenterImpl;
import info.bribelor.client.other.bookdetail.view.CatalogListView;
import info.bribelor.client.util.RecyclerScrollUtils;
import info.bribelor.client.util.SqlBuilder;
import info.bribelor.client.util.BookDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class ChaptersFragment extends BaseFragment
        implements LoadingViewCallBack,
        OnLoadMoreListener,
        OnRefreshListener,
        CatalogListView {

    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;

    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;

    private ChapterAdapter adapter;

    private ChaptersPresenter presenter;

    private BookDetailEntity bookDetail;

    private String bookId;

    /**
     * Rows per page, handed to the presenter once, when it is constructed.
     */
    private final int pageSize = 20;

    private final String orderAsc = "asc";

    private final String orderDesc = "desc";

    /**
     * One-based number of the last page requested. Reset to 1 on a first load, a refresh or a
     * replaced list.
     */
    private int page = 1;

    private void initPresenter() {
        presenter = new ChaptersPresenterImpl(getContext(), getRequestTag(), orderAsc, pageSize, this);
    }

    private void loadChapters() {
        if (presenter == null) {
            initPresenter();
        }
        // Rebinds against the parent view when the bound fields are null, so the code below has
        // views to work with.
        if (swipeTarget == null) {
            ButterKnife.unbind(this);
            ButterKnife.bind(this, getParentView());
        }
        // Setup and the first request run only while no rows are shown. Calling initData2 again
        // after the list has data does nothing.
        if (adapter == null || adapter.getItemCount() == 0) {
            swipeTarget.setLayoutManager(new LinearLayoutManager
                    (getContext()));
            // Pull-to-refresh is turned off and only the load-more gesture is wired to this
            // fragment.
            swipeLayout.setRefreshEnabled(false);
            swipeLayout.setOnLoadMoreListener(this);
            page = 1;
            presenter.firstLoad(bookId);
        }
    }

    /**
     * 获取最后阅读的章节ID，用于显示选中状态
     */
    private String getLastReadChapterId() {
        // Reads the saved reading record for this book from the local database and uses only the
        // first match. It returns an empty string when there is no book id, no record, or the
        // record has no chapter id.
        if (bookDetail != null && !TextUtils.isEmpty(bookDetail.getBook_id())) {
            BookReadEntity bookReadEntity;
            List<BookReadEntity> bookReadEntities = DbManager.create(getActivity(), "readerapp.db").findAllByWhere(BookReadEntity.class, SqlBuilder.sqlWhereWithContentId(bookDetail.getBook_id()));
            if (bookReadEntities != null && bookReadEntities.size() > 0) {
                bookReadEntity = bookReadEntities.get(0);
                return !TextUtils.isEmpty(bookReadEntity.getChapter_id()) ? bookReadEntity.getChapter_id() : "";
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Stores the detail entity and the book id under the keys that onCreate reads back. The id is
     * kept separately from the entity, and some calls use bookId while others use the entity's own
     * id.
     */
    public static ChaptersFragment newInstance(String bookId, BookDetailEntity bookDetail) {
        ChaptersFragment fragment = new ChaptersFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_entity", bookDetail);
        bundle.putString("intent_book_id", bookId);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected final LoadingViewCallBack getLoadingViewCallBack() {

        return this;
    }

    @Override
    protected final void actionEventBroadCast(int event) {
    }

    /**
     * Redraws every row so the adapter can apply the new theme. Before the first page arrives
     * there are no rows to redraw.
     */
    @Override
    protected final void onThemeChange(boolean isNight) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    protected final String getRequestTag() {
        return "ChaptersFragment";
    }

    /**
     * 切换排序方式
     */
    public void changeOrderType() {
        // Does nothing until the first page has produced an adapter.
        if (presenter == null || adapter == null) {
            return;
        }
        // Toggles the order: when the presenter reports the ascending value it asks for
        // descending, and otherwise for ascending. Repeated taps give asc, desc, asc.
        if (presenter.getOrderType() == orderAsc) {
            presenter.changeListOrder(bookId, orderDesc);
        } else {
            presenter.changeListOrder(bookId, orderAsc);
        }
    }

    @Override
    protected final void initData2() {
        loadChapters();
    }

    @Override
    protected final View getLoadingTargetView() {
        return swipeLayout;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_chapters;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before the arguments are read. Without arguments, bookId and
        // bookDetail stay null.
        initPresenter();
        if (getArguments() != null) {
            bookDetail = getArguments().getParcelable("intent_entity");
            bookId = getArguments().getString("intent_book_id");
        }
    }

    @Override
    public void onEmptyCallBack() {

    }

    @Override
    public void onErrorCallBack() {
        presenter.firstLoad(bookDetail.getBook_id());
    }

    @Override
    public void onLoadMore() {
        // Raised before the request. For example, with page 3 shown this asks for page 4, and
        // loadMoreList sets the counter back to 3 if page 4 brings no rows.
        page++;
        presenter.loadmoreData(bookId, page);

    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.refreshData(bookId);
    }

    public void refreshData() {
        presenter.refreshData(bookDetail.getBook_id());
    }

    public BookDetailEntity getCurrentBookDetailEntity() {
        return bookDetail;
    }

    public String getOrderType() {
        return presenter != null ? presenter.getOrderType() : orderAsc;
    }

    @Override
    public void refreshList(ArrayList<CatalogEntity> orderList, int count) {
        // Ignored before the adapter exists or after the views are unbound. Otherwise it resets
        // paging, stores the new chapter count, stops the refresh spinner and replaces the rows.
        if (adapter != null && swipeLayout != null) {
            page = 1;
            bookDetail.setChapter_count(count);
            swipeLayout.setRefreshing(false);
            adapter.refreshData(orderList);
        }
    }

    @Override
    public void loadMoreList(int page, ArrayList<CatalogEntity> orderList, int count) {
        // With no adapter or views, the page is dropped. The spinner is stopped if the layout
        // still exists, and the counter is rolled back so the next load-more asks for the same
        // page number again.
        if (adapter == null || swipeLayout == null) {
            if (swipeLayout != null) {
                swipeLayout.setLoadingMore(false);
            }
            this.page -= 1;
            return;
        }
        swipeLayout.setLoadingMore(false);
        // An empty page adds nothing, and the counter is rolled back so a later attempt retries
        // that page number.
        if (orderList.size() > 0) {
            bookDetail.setChapter_count(count);
            adapter.addData(orderList);
            // Passes the number of new rows to the scroll helper together with the list.
            RecyclerScrollUtils.ListLoadMoreToScroll(swipeTarget, orderList.size());
        } else {
            this.page -= 1;
        }
    }

    @Override
    public void showFirstList(ArrayList<CatalogEntity> orderList, int count) {
        // Builds the adapter only once, and only while the views are bound and a detail entity
        // exists. Later calls are ignored, so repeating the first load does not replace the rows.
        // The last-read chapter id marks the selected row.
        if (adapter == null && swipeLayout != null) {
            if (bookDetail != null) {
                bookDetail.setChapter_count(count);
                adapter = new ChapterAdapter(orderList, bookDetail.getBook_id(), getLastReadChapterId(), this);
                swipeTarget.setAdapter(adapter);
            }
        }
    }

    @Override
    public void showNewOrderList(ArrayList<CatalogEntity> orderList, int count) {
        if (adapter != null && swipeLayout != null) {
            // Clears the selected chapter before showing the reordered list.
            adapter.setChecked(null);
            bookDetail.setChapter_count(count);
            adapter.refreshData(orderList);
        }
    }

    public void updateChapterIndex() {
        if (adapter != null) {
            // Re-reads the last-read chapter from the database and marks that row as selected.
            adapter.setChecked(getLastReadChapterId());
        }
    }


    @Override
    public void onChapterItemClick(CatalogEntity entity) {
        if (adapter != null && swipeLayout != null) {
            // Only chapters whose fee type is 0 are marked as selected here. Other chapters still
            // update the detail entity and are passed to BookDetailPresenter.
            if (entity.getFeeType() == 0) {
                adapter.setChecked(entity.getCid());
            }
            // The tapped chapter becomes the current chapter, its index becomes the play order,
            // and the offset is reset to 0.
            bookDetail.setCurrent_chapter_id(entity.getCid());
            bookDetail.setPalyorder(entity.getChapterIndex());

            bookDetail.setCurrent_chapter_offest(0);
            new BookDetailPresenter(getActivity(), bookDetail).start(this, null);
        }

    }
}
