package info.bribelor.client.widget.bookmenu.view;

import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.bean.CatalogEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading menu's catalog and bookmark lists, as the data source fills them. code is the
 * request's result code handed through.
 */
public interface BookMenuView {
    void showBookMarks(List<BookMarkEntity> bookMarks);

    void showBookMarksEmptyView();

    void showRefreshBookMarks(List<BookMarkEntity> bookMarks);

    void showMoreBookMarks(List<BookMarkEntity> bookMarks);

    void showCatalogs(ArrayList<CatalogEntity> catalogs, int code);

    void showCatalogsEmptyView(int code);

    void showMorePreCatalogs(ArrayList<CatalogEntity> catalogs, int code);

    void showRefreshCatalogs(ArrayList<CatalogEntity> catalogs, int code);

    void showMoreNextCatalogs(ArrayList<CatalogEntity> catalogs, int code);
}
