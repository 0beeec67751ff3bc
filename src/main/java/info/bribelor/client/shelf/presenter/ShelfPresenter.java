/*
 * Declares what the shelf screen asks of its presenter: first load, refresh and paging, saving and
 * deleting entries, reordering by a sort code, and looking up one book's current chapter.
 */
package info.bribelor.client.shelf.presenter;

import info.bribelor.client.base.Startable;
import info.bribelor.client.bean.BookShelfEntity;

import java.util.ArrayList;

/**
 * 书架Presenter接口
 */
public interface ShelfPresenter extends Startable {
    /**
     * 第一次初始化数据库数据
     */
    void firstLoadData();

    /**
     * 刷新数据
     */
    void refreshData();

    /**
     * 加载数据
     */
    void loadmoreData(int page);


    /**
     * 存入指定bookShelfEntitys数据
     */
    void saveData(ArrayList<BookShelfEntity> bookShelfEntitys);

    /**
     * 转换排序
     */
    ArrayList<BookShelfEntity> changeSort(int sort);

    /**
     * 判断数据库是否有数据
     */
    void checkDataNum();

    /**
     * 删除书架上的小说
     */
    void deleteBookShelf(ArrayList<BookShelfEntity> list);

    /**
     * Receives the request and result codes of a finished result.
     */
    void result(int requestCode, int resultCode);

    /**
     * 刷新位置的章节名
     */
    void refreshPositionChapterName(String contentId);

}
