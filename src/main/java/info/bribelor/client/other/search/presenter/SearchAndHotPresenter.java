/*
 * Declares the calls a view makes for hot lists and keyword search: a first load, refresh and load
 * more for each, plus reading, adding and clearing keyword history.
 */
package info.bribelor.client.other.search.presenter;

import info.bribelor.client.base.Startable;

public interface SearchAndHotPresenter extends Startable {

    //initalize Search
    void initKeySearch(String keyWord);

    //search history
    void getSearchHistory();

    //Hot controll
    void getHotSearch(int pager, int frim);

    void loadmoreHotSearch(int pager, int limit, int frim);

    void refreshHotSearch(int pager, int frim);

    //KeySearch controll
    void loadmoreKeySearch(int pager);

    void refreshKeySearch();

    //添加搜索关键字
    void addSearchKey(String key);

    //清空搜索历史记录
    void clearSearchKey();
}
