/*
 * Declares the callbacks a bookshelf screen provides on top of ReaderView: receiving latest,
 * loaded-more, refreshed and shown lists of BookShelfEntity, deleting a book by content id,
 * handling a tap with its cover view, scrolling to a position, and progress or chapter-name
 * updates.
 */
package info.bribelor.client.shelf.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.widget.BookCoverView;

import java.util.ArrayList;

public interface BookShelfView extends ReaderView {
    void ReadProgressUpdate();

    void delBook(String content_id);

    void latestList(ArrayList<BookShelfEntity> latestList);

    void loadmoreList(int size, ArrayList<BookShelfEntity> loadmoreList);

    void onItemClick(BookCoverView bookCoverView, BookShelfEntity entity, int position);

    void recyclerViewMoveToPosition(int position);

    void refreshList(ArrayList<BookShelfEntity> holder);

    void showList(ArrayList<BookShelfEntity> mBookShelfEntityList);

    void showPostionChapterName(BookShelfEntity entity);

}
