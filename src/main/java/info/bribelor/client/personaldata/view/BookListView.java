/*
 * Methods for BookListEntity lists: a first list, further batches with a total, a refresh, and
 * removal of one item by sheet id.
 */
package info.bribelor.client.personaldata.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BookListEntity;

import java.util.ArrayList;

public interface BookListView extends ReaderView {
    void showList(ArrayList<BookListEntity> list);

    void loadMoreList(int total,ArrayList<BookListEntity> list);

    void refreshList(ArrayList<BookListEntity> list);

    void removeListItem(String sheet_id);
}
