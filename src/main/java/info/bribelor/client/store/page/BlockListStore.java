/*
 * Contract for a store that loads a block list for a given block and page in three modes: first
 * load, refresh and load more.
 */
package info.bribelor.client.store.page;

import info.bribelor.client.base.Startable;

public interface BlockListStore extends Startable {

    /**
     * 首次请求数据
     */
    void firstLoad(int blockId, int pageId);

    /**
     * 刷新数据
     */
    void refreshData(int blockId, int pageId);


    /**
     * 加载更多
     */
    void loadmoreData(int blockId, int pageId, int pageno);
}
