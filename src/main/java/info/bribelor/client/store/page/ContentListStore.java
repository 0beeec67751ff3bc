/*
 * Contract for a content-list store with first load, refresh and paged load-more, plus the
 * Startable hook.
 */
package info.bribelor.client.store.page;

import info.bribelor.client.base.Startable;

public interface ContentListStore extends Startable {

    /**
     * 首次请求数据
     */
    void firstLoad();

    /**
     * 刷新数据
     */
    void refreshData();


    /**
     * 加载更多
     */
    void loadmoreData(int pageno);
}
