/*
 * Presenter contract for the author works screen: first load by author name, paged load-more,
 * refresh, and opening a chosen book.
 */
package info.bribelor.client.other.author;

import info.bribelor.client.base.Startable;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.widget.BookCoverView;

public interface AuthorPresenter extends Startable {
    void fristLoad(String title);
    /**上拉加载*/
    void loadmoreData(String authorName,int page);

    /**下拉刷新*/
    void refreshData(String authorName);

    /**开始阅读*/
    void startRead(ContentEntity event, BookCoverView bookCoverView);
}
