/*
 * Callbacks through which the chapter presenter delivers catalog rows with the total chapter
 * count: the first page, a reordered list, a refreshed list, or an appended page.
 */
package info.bribelor.client.other.bookdetail.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.CatalogEntity;

import java.util.ArrayList;

public interface CatalogListView extends ReaderView {

    void showFirstList(ArrayList<CatalogEntity> orderList, int count);

    void showNewOrderList(ArrayList<CatalogEntity> orderList, int count);

    void refreshList(ArrayList<CatalogEntity> orderList, int count);

    void loadMoreList(int page, ArrayList<CatalogEntity> orderList, int count);

}
