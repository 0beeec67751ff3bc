/*
 * Startable presenter contract that deletes one item by its topic id.
 */
package info.bribelor.client.personaldata.presenter;

import info.bribelor.client.base.Startable;

public interface ItemPresenter extends Startable {
	void delItemData(String topicId);
}
