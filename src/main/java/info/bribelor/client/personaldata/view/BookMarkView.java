/*
 * Methods for BookMarkEntity lists: showing them, paging with a total page count, and refreshing.
 * It also reports a delete tap with the item and its position, or an item tap with its cover view.
 */
package info.bribelor.client.personaldata.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.widget.BookCoverView;

import java.util.List;

public interface BookMarkView extends ReaderView {
    void showList(List<BookMarkEntity> list);

    void loadMoreList(int totalPage,List<BookMarkEntity> list);

    void onDeleteClick(BookMarkEntity item, int pos);

    void onItemClick(BookCoverView bookCoverView, BookMarkEntity item);

    void refreshList(List<BookMarkEntity> list);
}
