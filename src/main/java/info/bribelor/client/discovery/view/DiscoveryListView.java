/*
 * View contract for a content list: initial, appended and refreshed contents, a collected state
 * for one item id, and a header built from a book list.
 */
package info.bribelor.client.discovery.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BookListEntity;
import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;

public interface DiscoveryListView extends ReaderView {
    void showList(ArrayList<ContentEntity> contents);

    void loadMoreList(int type, ArrayList<ContentEntity> contents);

    void setColl(int itemId, boolean status);

    void showHeaderView(int type, BookListEntity bookListEntity);

    void refreshList(ArrayList<ContentEntity> contents);

}
