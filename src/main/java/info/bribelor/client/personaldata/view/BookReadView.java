/*
 * Methods for BookReadEntity lists: a first list, further batches with a total, and a refresh. A
 * tap passes the BookCoverView together with its book.
 */
package info.bribelor.client.personaldata.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BookReadEntity;
import info.bribelor.client.widget.BookCoverView;

import java.util.ArrayList;

public interface BookReadView extends ReaderView {
    void showList(ArrayList<BookReadEntity> list);

    void loadMoreList(int total,ArrayList<BookReadEntity> list);

    void onItemClicked(BookCoverView bookCoverView, BookReadEntity book);

    void refreshList(ArrayList<BookReadEntity> list);
}
