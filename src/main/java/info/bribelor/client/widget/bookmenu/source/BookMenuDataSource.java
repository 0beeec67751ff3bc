/*
 * Contract for loading a book's catalog and bookmarks. Each has an initial load, a refresh and a
 * load-more, catalogs are paged by number, and the catalog order type can be read and changed.
 */
package info.bribelor.client.widget.bookmenu.source;

/**
 *
 * 书籍目录数据源
 */

public interface BookMenuDataSource {
    void changeCatalogsOrder(String bookId, int page);

    String getOrderType();

    void initBookmarks(String bookId);

    void initCatalogs(String bookId, int page);

    void loadMoreBookmarks(String bookId, int page);

    void loadMoreCatalogs(String bookId, int page);

    void refreshBookmarks(String bookId);

    void refreshCatalogs(String bookId, int page);

}
