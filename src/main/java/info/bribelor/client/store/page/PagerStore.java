/*
 * Contract for a store whose initData starts the first fetch.
 */
package info.bribelor.client.store.page;

import info.bribelor.client.base.Startable;

public interface PagerStore extends Startable {

    /**
     * 首次请求数据
     */
    void initData();


}
