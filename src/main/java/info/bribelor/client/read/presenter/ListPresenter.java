/*
 * Extends Startable with first-load, refresh and load-more calls, each taking page and size
 * arguments.
 */
package info.bribelor.client.read.presenter;

import info.bribelor.client.base.Startable;

public interface ListPresenter extends Startable {

    void loadmoreData(int pages, int pageSize, int classOption);

    void refreshData(int p, int pageSize);

    void firstLoad(int p, int pageSize);
}
