/*
 * Presenter contract for a content list, taking two ids and the sort options on every first-load,
 * refresh and load-more call.
 */
package info.bribelor.client.discovery.presenter;

import info.bribelor.client.base.Startable;

public interface DiscoveryItemPresenter extends Startable{

    void refreshData(int gid, int id, String sortBy, String order);

    void loadmoreData(int gid, int id, int nowPage, String sortBy, String order);

    /**
     * 第一次加载列表
     */
    void firstLoad(int gid, int id, String sortBy, String order);
}
