/*
 * Loads a book's catalog and bookmarks and pushes the results to a BookMenuView. Catalog requests
 * go through BookApi and land in CatalogLoadCallback. Bookmark requests combine the local database
 * with an HTTP fetch handled by BookMarkLoadCallback. Each public method only chooses the page and
 * a load type (0 initial, 1 refresh, 2 load more), and the callbacks use that type to pick the
 * view method.
 */
package info.bribelor.client.widget.bookmenu.source.impl;

import android.content.Context;

import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.SqlBuilder;
import info.bribelor.client.util.bookloader.BookApi;
import info.bribelor.client.widget.bookmenu.source.BookMenuDataSource;
import info.bribelor.client.widget.bookmenu.view.BookMenuView;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.http.HttpFactory;

import java.util.List;
import java.util.Map;

public final class BookMenuDataSourceImpl implements BookMenuDataSource {

    /**
     * This page size is used by both catalog and bookmark requests.
     */
    private final int pageSize = 20;

    /**
     * Package-private so the callbacks can save bookmarks and report to the view.
     */
    DbManager database;
    BookMenuView view;

    private String bookId;
    private String orderType;
    private Context context;

    public BookMenuDataSourceImpl(String bookId, Context context, BookMenuView view) {
        this.bookId = bookId;
        this.context = context;
        this.view = view;
        this.orderType = "";
        // Bookmarks fetched from the server are saved into this database as well as shown.
        this.database = DbManager.create(context, "bribelor.db");
    }

    /**
     * Returns the bookmarks already saved for the given content id, sorted by mark time; this list
     * is the starting point of each bookmark request.
     */
    private List<BookMarkEntity> findLocalBookMarks(String contentId) {
        return database.findAllByWhere(BookMarkEntity.class,
                SqlBuilder.sqlWhereWithContentId(contentId), SqlBuilder.sqlOrderByMarkTime(true));
    }

    @Override
    public void changeCatalogsOrder(String bookId, int page) {
        if(orderType.equals("")) {
            orderType = "";
        } else {
            orderType = "";
        }
        // Reloads as an initial load (type 0), so the view gets showCatalogs, or the empty view,
        // for this page.
        loadCatalogs(bookId, page, 0, orderType);
    }

    @Override
    public String getOrderType() {
        return orderType;
    }

    @Override
    public void initBookmarks(String bookId) {
        // The initial bookmark load always requests page 1 with load type 0.
        String requestUrl =
                ApiUrls.BookMarkUrl(bookId, 1, pageSize);
        loadBookMarks(bookId, requestUrl, 0);
    }

    @Override
    public void initCatalogs(String bookId, int page) {
        // Resets the order type so a fresh catalog load starts from the default order, discarding
        // any earlier change.
        orderType = "";
        loadCatalogs(bookId, page, 0, orderType);
    }

    @Override
    public void loadMoreBookmarks(String bookId, int page) {
        String requestUrl =
                ApiUrls.BookMarkUrl(bookId, page, pageSize);
        loadBookMarks(bookId, requestUrl, 2);
    }

    @Override
    public void loadMoreCatalogs(String bookId, int page) {
        // Keeps the current order type so further pages match the pages already shown.
        loadCatalogs(bookId, page, 2, orderType);
    }

    @Override
    public void refreshBookmarks(String contentId) {
        // Uses the same first-page URL as initBookmarks; only load type 1 differs, which leads the
        // callback to showRefreshBookMarks.
        String requestUrl =
                ApiUrls.BookMarkUrl(contentId, 1, pageSize);
        loadBookMarks(contentId, requestUrl, 1);
    }

    @Override
    public void refreshCatalogs(String bookId, int page) {
        loadCatalogs(bookId, page, 1, orderType);
    }

    // loadType: 0 初始化，1 刷新，2 加载更多
    private void loadCatalogs(String bookId, int page, int loadType, String order) {
        BookApi.getInstance().getCatalogs(bookId, page, pageSize, order,
                new CatalogLoadCallback(this, loadType, page));
    }

    private void loadBookMarks(String bookId, String url, int loadType) {
        // local bookMarks that with contentId
        List<BookMarkEntity> bookMarks = findLocalBookMarks(bookId);
        Map<String, String> header = ApiUrls.getMapHeaders(null);
        // The first argument is the book id given to the constructor, not this method's bookId
        // parameter.
        HttpFactory.getInstance().get(this.bookId, url, loadType, null,
                header, new BookMarkLoadCallback(this, bookMarks));
    }

    /**
     * Called by the bookmark callback when a request fails or returns no data: a non-empty list is
     * shown, otherwise the empty view appears.
     */
    void showBookMarks(List<BookMarkEntity> bookMarks) {
        if(bookMarks.size() > 0) {
            view.showBookMarks(bookMarks);
        } else {
            view.showBookMarksEmptyView();
        }
    }

}
