package info.bribelor.client.other.search.presenter;

import info.bribelor.client.base.Startable;

/**
 * The three search calls take the same type, key and page. They differ only in whether the view
 * replaces its list or appends to it.
 */
public interface SearchPresenter extends Startable {
    /**
     * @param type 搜索类型
     * @param key 搜索关键字
     * @param pager 搜索页码
     */
    void searchKey(int type, String key, int pager);

    /**
     *
     * 刷新搜索
     *
     * @param type 搜索类型
     * @param key 搜索关键字
     * @param pager 搜索页码
     */
    void refreshData(int type, String key, int pager);

    /**
     *
     * 加载更多
     *
     * @param type 搜索类型
     * @param key 搜索关键字
     * @param pager 搜索页码
     */
    void loadMoreData(int type, String key, int pager);

    /**
     *
     * 获取搜索历史记录
     */
    void getSearchHistory();
}
