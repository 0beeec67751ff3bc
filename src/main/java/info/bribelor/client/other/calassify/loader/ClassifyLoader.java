/*
 * Load steps a category list needs: first load, refresh, numbered next page.
 */
package info.bribelor.client.other.calassify.loader;

import info.bribelor.client.base.Startable;

public interface ClassifyLoader extends Startable {
    void loadmoreData(int page);

    void refreshData();

    void firstLoad();

}
