/*
 * Content-list contract: first load, load more and refresh as its Javadoc says, plus starting to
 * read a ContentEntity with its cover view.
 */
package info.bribelor.client.personaldata.presenter;

import info.bribelor.client.base.Startable;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.widget.BookCoverView;

public interface ContentPresenter extends Startable {
	/**
	 * 第一次加载数据
	 */
	void fristLoad();

	/**
	 * 加载更多的数据
	 */
	void loadmoreData(int sepNum);

	/**
	 * 刷新数据
	 */
	void refreshData();

	void startRead(ContentEntity mContents, BookCoverView coverView);

}
