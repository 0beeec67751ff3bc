package info.bribelor.client.other.bookdetail.presenter;

import info.bribelor.client.base.Startable;

/**
 * Pages a book's chapter catalog. Each load ends in one view callback chosen by its load kind.
 */
public interface ChaptersPresenter extends Startable{

    /**
     * 切换目录顺序的情况
     * @param bookId bookId
     * @param orderType 目录排序方式
     */
    void changeListOrder(String bookId, String orderType);

    /**
     * 数据正常加载的情况
     * @param bookId bookId
     */
    void firstLoad(String bookId);
    /** 获取目录顺序 */
    String getOrderType();
    /**
     * 用于加载更多数据的情况
     *
     * @param bookId bookId
     * @param page 页数
     */
    void loadmoreData(String bookId, int page);
    /** 用于加载刷新数据的情况 */
    void refreshData(String bookId);
}
