/*
 * Collection-list contract: delete one entry by id, first load, load more and refresh.
 */
package info.bribelor.client.personaldata.presenter;

import info.bribelor.client.base.Startable;

public interface CollectionPresenter extends Startable {
	void delColl(String sheetidId);

	void fristLoad();

	void loadmoreData(int sepNum);

	void refreshData();
}
