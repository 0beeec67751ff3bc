/*
 * Drives the book detail screen: it fetches detail data over HTTP, saves the book to the local
 * shelf table, downloads and pays through a BookDownloader, and opens the reader. Callbacks in
 * this package report back through the package-visible view field. payBook and payToDownload do
 * nothing until downloadBook has created the downloader. The context must be an Activity, because
 * downloading and reading cast it to one.
 */
package info.bribelor.client.other.bookdetail.presenter.impl;

import android.app.Activity;
import android.content.Context;

import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.other.bookdetail.presenter.BookDetailPresenter;
import info.bribelor.client.other.bookdetail.view.BookDetailView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.BookDownloader;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.SqlBuilder;
import info.bribelor.client.widget.BookCoverView;

import com.ixlara.corelibrary.db.DbManager;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class BookDetailPresenterImpl implements BookDetailPresenter{
  private String bookId;
  BookDetailView view;
  private DbManager database;
  private Context context;
  private String tag;
  private BookDownloader downloader;
  private String bookSource;
  private String bookType;
  private float[] location = new float[2];



  /**
   * A null view fails fast with a RuntimeException. The database helper given here serves every
   * shelf read and write.
   */
  public BookDetailPresenterImpl(Context context, String tag, BookDetailView v, DbManager helper, String bookId, String bookSource, String bookType){
    if (v == null){
      throw new RuntimeException(" must implement BookDetailView");
    }
    this.view = v;
    this.context = context;
    this.tag = tag;
    this.bookId = bookId;
    this.bookSource = bookSource;
    this.bookType = bookType;
    this.database = helper;
  }

  /**
   * 加载书籍详情
   */
  private void loadBookDetail(){
    HttpFactory.getInstance().get(tag, ApiUrls.BookDetailUrl(bookId, bookSource, bookType), 0, null, ApiUrls.getMapHeaders(null), new BookDetailLoadCallback(this));
  }

  @Override public void start() {

  }

  @Override public void addBookShelfDatabase(BookDetailEntity entity) {
    // The shelf holds at most 100 books. At 100 the save is refused with a toast, even when the
    // book is already on the shelf and would only be updated.
    if(database.checkDataCount(BookShelfEntity.class) >= 100){
      ToastUtils.showToast("书架图书已达上限");
      return ;
    }
    String where = SqlBuilder.sqlWhereWithContentId(entity.getBook_id());
    BookShelfEntity shelfEntity = new BookShelfEntity();
    shelfEntity.setSource_id(entity.getSource_id());
    shelfEntity.setAuthor(entity.getAuthor());
    shelfEntity.setBrief(entity.getBook_brief());
    shelfEntity.setChapter_id(entity.getCurrent_chapter_id());
    shelfEntity.setContent_id(entity.getBook_id());
    shelfEntity.setChapter_offset(entity.getCurrent_chapter_offest());
    shelfEntity.setCharge_mode(entity.getCharge_mode());
    shelfEntity.setCount(entity.getChapter_count());
    shelfEntity.setImage_url(entity.getBig_coverlogo());
    shelfEntity.setName(entity.getBook_name());
    shelfEntity.setFree_chaptercount(entity.getFree_chaptercount());
    shelfEntity.setReadProgressbar(entity.getPalyorder() / entity.getChapter_count());
    shelfEntity.setType(1);
    // Mark time is a formatted local timestamp, while update time is the raw millisecond count
    // stored as text.
    shelfEntity.setMark_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
    shelfEntity.setPrice(entity.getPrice());
    shelfEntity.setUpdate_time(System.currentTimeMillis() + "");
    // An existing row for the same book id is updated in place, so saving the same book twice
    // keeps one row.
    if(database.checkDataExist(BookShelfEntity.class, where)){
      database.update(shelfEntity, where);
    }else{
      database.save(shelfEntity);
    }
    // After the local write the view is told of success. The same entity then goes to the shelf
    // sync helper as a one-element list with the add flag set.
    view.saveDataBaseSuccess();
    ArrayList<BookShelfEntity> newDatas = new ArrayList<BookShelfEntity>();
    newDatas.add(shelfEntity);
    ClientUtils.addOrDelBookshelf(true, newDatas);
  }

  /**
   * 下载
   * @param entity
   */
  @Override public void downloadBook(BookDetailEntity entity) {
    // Each call replaces any earlier downloader, so later payment calls act on the most recent
    // book.
    downloader = new BookDownloader((Activity)context, entity, 0, this.view, true);
    downloader.downloadWithDialog(new DownloadDialogProgressListener(this));
  }

  @Override public void getBookDetailInfo() {
    view.showTransLoadingDialog();
    loadBookDetail();
  }

  /**
   * 付款
   */
  @Override public void payBook() {
    if (downloader != null)
      downloader.payBook(new PayProgressListener(this ));
  }

  @Override public void payToDownload() {
    if(downloader != null)
      downloader.download(new DownloadProgressListener(this));
  }

  /**
   * 解析数据进入阅读界面的功能
   * @param checkShelf 是否需要查询书架内容
   * @param entity  数据实体类
   * @param coverView bookCoverView
   */
  @Override public void startRead(boolean checkShelf,BookDetailEntity entity, BookCoverView coverView) {
    //书架中已有该书时取回其阅读进度
    if(checkShelf){
      // Only the first matching shelf row is used. Its chapter id, play order and offset overwrite
      // the entity's values, so reading resumes at the saved position. With no match the entity
      // stays unchanged.
      List<BookShelfEntity> downloadList = database.findAllByWhere(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId(entity.getBook_id()));
      if(downloadList != null && downloadList.size() > 0){
        BookShelfEntity shelfEntity = downloadList.get(0);
        entity.setCurrent_chapter_id(shelfEntity.getChapter_id());
        entity.setPalyorder(shelfEntity.getPlayorder());
        entity.setCurrent_chapter_offest(shelfEntity.getChapter_offset());
      }
    }
    // The launch itself is done by a util-package class of the same simple name, which takes the
    // activity and the possibly updated entity.
    info.bribelor.client.util.BookDetailPresenter presenter =
            new info.bribelor.client.util.BookDetailPresenter((Activity)context, entity);
    presenter.start(view, coverView);
  }

}
