/*
 * Paged list contract: load a page by index, refresh, and start.
 */
package info.bribelor.client.personaldata.presenter;

public interface ListPresenter {

	/**
	 * 加载更多数据
	 */
	void loadmoreData(int pageIndex);

	/**
	 * 加载数据
	 */
	void refreshData();

	void start();
}
