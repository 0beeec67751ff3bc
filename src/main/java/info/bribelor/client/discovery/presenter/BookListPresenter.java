/*
 * Contract for a book-list screen presenter: first load, refresh and page-numbered load-more of
 * one sheet's entries, plus a collect status that is either set locally or toggled through the
 * network.
 */
package info.bribelor.client.discovery.presenter;

import info.bribelor.client.base.Startable;
import info.bribelor.client.bean.BookListEntity;
import info.bribelor.client.bean.ContentEntity;

public interface BookListPresenter extends Startable{


    String getSheetId();

    ContentEntity getheaderentity(BookListEntity bean);

    void refreshData();

    void loadmoreData(int nowPage);

    /**
     * 第一次加载列表
     */
    void firstLoad();

    /**
     * 更新收藏状态，不请求网络
     */
    void setCollStatus(int status);

    /**
     * 通过网络切换收藏状态
     */
    void setCollStatusWithNet();
}
