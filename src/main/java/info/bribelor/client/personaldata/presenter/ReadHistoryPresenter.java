/*
 * Reading-history contract: delete a book's history on the server by id, first load, load more and
 * refresh, and start reading a BookReadEntity from its cover view.
 */
package info.bribelor.client.personaldata.presenter;

import info.bribelor.client.base.Startable;
import info.bribelor.client.bean.BookReadEntity;
import info.bribelor.client.widget.BookCoverView;

/**
 * 阅读历史数据处理
 * 
 */
public interface ReadHistoryPresenter extends Startable {
	void deleteService(String bookId);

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

	/**
	 * 开始记性阅读
	 */
	void startRead(BookReadEntity mBookRead, BookCoverView coverView);

}
