package info.bribelor.client.other.bookdetail.presenter;

import info.bribelor.client.base.Startable;
import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.widget.BookCoverView;

/**
 * Book detail actions. In BookDetailPresenterImpl, payBook and payToDownload use the downloader
 * that downloadBook creates, and do nothing before it exists.
 */
public interface BookDetailPresenter extends Startable{
    /** 添加到本地书架 */
     void addBookShelfDatabase(BookDetailEntity entity);
    /**  下载书籍前得判断操作 */
    public void downloadBook(BookDetailEntity entity);
    /**  获取书籍的详细信息  */
   void getBookDetailInfo();
    /** 阅读前的书籍支付工作  */
    public void payBook();
    /** 下载书籍前的书籍支付工作  */
    public void payToDownload();
    /**
     * 开始阅读
     * @param checkShelf 是否需要查询书架内容
     * @param entity 数据实体类
     * @param bookCoverView 书籍封面view
     */
    public void startRead(boolean checkShelf, BookDetailEntity entity, BookCoverView bookCoverView);
}
