/*
 * Bookmark-list presenter contract, on top of Startable: first load, load more by a step number,
 * refresh, and open a bookmarked book from its cover view.
 */
package info.bribelor.client.personaldata.presenter;

import info.bribelor.client.base.Startable;
import info.bribelor.client.bean.BookMarkEntity;
import info.bribelor.client.widget.BookCoverView;

public interface BookMarkPresenter extends Startable {

	void fristLoad();

	void loadmoreData(int sepNum);

	void refreshData();

	void startRead(BookMarkEntity mBookMarks, BookCoverView coverView);

}
