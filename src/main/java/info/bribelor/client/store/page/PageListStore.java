/*
 * Contract for a store that moves pages between a shown list and a hidden list, reorders the shown
 * pages, and deletes every stored page.
 */
package info.bribelor.client.store.page;

import info.bribelor.client.base.Startable;

public interface PageListStore extends Startable {


    /**
     * 将隐藏页面移到显示页面
     */
    void moveItemToPage(int id, String page);

    /**
     * 将显示的页面移到隐藏页面
     */
    void moveItemToRecommend(int id, String page);

    /**
     * 将显示页面进行位置交换
     */
    void moveItemToChanged(int fromPosition, int toPosition);

    /**
     * 删除
     */
    void delAllItem();


}
