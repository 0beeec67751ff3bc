/*
 * Delivers one page of catalog entries to the view. It chooses the view method from the load type
 * and page number the callback was created with.
 */
package info.bribelor.client.widget.bookmenu.source.impl;

import info.bribelor.client.bean.CatalogEntity;
import info.bribelor.client.util.bookloader.CatalogCallback;

import java.util.ArrayList;

final class CatalogLoadCallback implements CatalogCallback {

    final BookMenuDataSourceImpl dataSource;
    final int loadType;
    final int page;

    CatalogLoadCallback(BookMenuDataSourceImpl dataSource, int loadType, int page) {
        this.dataSource = dataSource;
        this.loadType = loadType;
        this.page = page;
    }

    @Override
    public void callBack(ArrayList<CatalogEntity> catalogs, int chapterLocation) {
        switch (loadType) {
            case 0:
                // On an initial load, an empty page shows the empty view for that page instead of
                // a list.
                if(catalogs.size() != 0) {
                    dataSource.view.showCatalogs(catalogs, page);
                } else {
                    dataSource.view.showCatalogsEmptyView(page);
                }
                break;
            case 1:
                // A refresh of page 1 replaces the list. A refresh of any other page, such as
                // refreshCatalogs(id, 3), goes to showMorePreCatalogs with page 3.
                if(page != 1) {
                    dataSource.view.showMorePreCatalogs(catalogs, page);
                } else {
                    dataSource.view.showRefreshCatalogs(catalogs, page);
                }
                break;
            case 2:
                // A load-more passes the page through as it is, even when it is empty.
                dataSource.view.showMoreNextCatalogs(catalogs, page);
                break;
            default:break;
        }
    }
}
