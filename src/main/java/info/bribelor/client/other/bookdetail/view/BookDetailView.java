/*
 * Callbacks a book-detail presenter drives on its screen: show the main content with a list, hide
 * the menu, show that reading started, report download progress, confirm a database save.
 */
package info.bribelor.client.other.bookdetail.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;

public interface BookDetailView extends ReaderView {

    void initMainView(BookDetailEntity bookDetailEntity, ArrayList<ContentEntity> orderList);

    void hideMenu();

    void showStartReadStatus();

    void showDownloadProgress(String bookId, int progress);

    void saveDataBaseSuccess();

}
