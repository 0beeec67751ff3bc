/*
 * Drives downloading a book's chapters and, for paid books, the charge check that comes first.
 * downloadWithDialog picks a path from the book's charge mode: download everything, download
 * directly, ask for a chapter count in a dialog, or call fetchCatalogsAndDownload.
 * fetchCatalogsAndDownload shows a loading dialog and asks BookApi for one catalog page, with
 * CatalogLoadCallback as the callback. That callback chain probes a chapter and then calls back
 * into downloadBookChapters or into the login and payment launchers here. selectedChapterCount is
 * shared state, read by payBook, download and getCMIntentInfoEntity, so it must be set before they
 * run.
 */
package info.bribelor.client.util;

import android.app.Activity;
import android.os.Bundle;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.CatalogEntity;
import info.bribelor.client.bean.cm.CMIntentInfoEntity;
import info.bribelor.client.cmpay.CMLoginActivity;
import info.bribelor.client.cmpay.CMPayMentActivity;
import info.bribelor.client.cmpay.IMPayMentActivity;
import info.bribelor.client.personaldata.IMreadLoginActivity;
import info.bribelor.client.util.bookloader.BookApi;
import info.bribelor.client.widget.bookmenu.BookDetailDialog;

public final class BookDownloader {

  Activity activity;
  BookDetailEntity bookDetail;
  ReaderView loadingProvider;
  private int readChapterIndex;
  private boolean isBefore;
  /**
   * Holds the chapter count the user chose. It is written by downloadWithDialog and
   * DialogItemClickListener and stays 0 until one of them runs.
   */
  int selectedChapterCount = 0;

  public BookDownloader(Activity activity, BookDetailEntity bookDetail, int readChapterIndex, ReaderView provider, boolean isBefore) {
    this.activity = activity;
    this.bookDetail = bookDetail;
    this.loadingProvider = provider;
    this.readChapterIndex = readChapterIndex;
    this.isBefore = isBefore;
  }

  final void goToIMLogin() {
    Navigator.readyGoForResult(activity, IMreadLoginActivity.class, 1002);
  }

  public final CMIntentInfoEntity getCMIntentInfoEntity(CatalogEntity catalogEntity) {
    // Counts the free chapters still left after the reading position, clamped at 0. Example: 10
    // free chapters with read index 4 gives 6, and read index 12 gives 0.
    int unreadableIndex = bookDetail.getFree_chaptercount() - readChapterIndex;
    if (unreadableIndex < 0) {//已看章节大于可看章节
      unreadableIndex = 0;
    }
    CMIntentInfoEntity cmIntentInfoEntity = new CMIntentInfoEntity();
    cmIntentInfoEntity.setBookPath(BitmapUtils.getCMBookPath(activity));
    cmIntentInfoEntity.setBookid(String.valueOf(bookDetail.getBook_id()));
    cmIntentInfoEntity.setBookName(bookDetail.getBook_name());
    // The chapters to charge are the selected count minus the free chapters still left. Example:
    // selecting 50 with 6 free left gives 44.
    cmIntentInfoEntity.setDownloadchapters(String.valueOf(selectedChapterCount - unreadableIndex));
    cmIntentInfoEntity.setPrice(String.valueOf(bookDetail.getPrice()));
    cmIntentInfoEntity.setChapterid(catalogEntity.getCid());
    cmIntentInfoEntity.setChargemode(String.valueOf(bookDetail.getCharge_mode()));
    cmIntentInfoEntity.setSourcebid(bookDetail.getSource_bid());
    cmIntentInfoEntity.setSourceid(bookDetail.getSource_id());
    cmIntentInfoEntity.setFreeChapterSize(String.valueOf(unreadableIndex));
    cmIntentInfoEntity.setBefore(isBefore);
    cmIntentInfoEntity.setRedirecturl(
        ApiUrls.MiguChapter(bookDetail.getSource_id(), bookDetail.getBook_id(), catalogEntity.getCid(), 0));
    return cmIntentInfoEntity;
  }

  final void goToCMLogin(CatalogEntity catalogEntity) {
    startChapterActivity(CMLoginActivity.class, catalogEntity, 1007);
  }

  /**
   * Builds the payment data for the given chapter and starts the target activity for a result, so
   * the caller's result handling sees request code 1007, 1008 or 10014.
   */
  private void startChapterActivity(Class aClass, CatalogEntity catalogEntity, int code) {
    CMIntentInfoEntity entity = getCMIntentInfoEntity(catalogEntity);
    Bundle bundle = new Bundle();
    bundle.putParcelable("intent_entity", entity);
    //数据来源
    bundle.putInt("intent_channel", 1);
    Navigator.readyGoForResult(activity, aClass, code, bundle);
  }

  void fetchCatalogsAndDownload(String sbid, int size, BookDetailEntity bookInfoBean, ProgressCallback callback) {
    loadingProvider.showTransLoadingDialog();
    // Charge mode 0 makes no request here; only modes 1 and 2 fetch a catalog page.
    switch (bookInfoBean.getCharge_mode()) {
      case 0:
        break;
      case 1:
      case 2:
        //根据可阅读的章节获取所属请求的页码数，并处理临界值
        int pageIndex = bookInfoBean.getFree_chaptercount() / 20 + 2;
        if (pageIndex * 20 > bookInfoBean.getChapter_count()) {
          pageIndex -= 1;
        }
        BookApi.getInstance()
            .getCatalogs(sbid, pageIndex, 20, "asc", new CatalogLoadCallback(this, bookInfoBean, sbid, size, callback));
        break;
    }
  }

  void downloadBookChapters(String sid, String sbid, int chapters, ProgressCallback callback) {
    // Passes the current reading index and the chapter count to BookApi. DownloadProgressCallback
    // relays progress and marks the shelf row once the download completes.
    BookApi.getInstance()
        .downloadBook(readChapterIndex, sid, sbid, chapters, false, new DownloadProgressCallback(this, callback));
  }

  /**
   * Returns an index from 0 to size-1 when size is at least 1, because Math.random is below 1 and
   * the cast never reaches size. A size of 0 returns 0.
   */
  static int randomIndex(int catalogEntities) {
    return (int) (Math.random() * (catalogEntities - 0) + 0);
  }

  /**
   * 执行cm计费
   *
   * @param catalogEntity 对应章实体类
   */
  void goToCMPay(CatalogEntity catalogEntity) {
    startChapterActivity(CMPayMentActivity.class, catalogEntity, 1008);
  }

  /**
   * 执行mi计费
   *
   * @param catalogEntity 对应章实体类
   */
  final void goToIMPay(CatalogEntity catalogEntity) {
    startChapterActivity(IMPayMentActivity.class, catalogEntity, 10014);
  }

  public final void download(ProgressCallback callback) {
    downloadBookChapters(bookDetail.getSource_id(), bookDetail.getBook_id(), selectedChapterCount, callback);
  }

  public final void downloadWithDialog(ProgressCallback callback) {
    String sourceId = bookDetail.getSource_id();
    int free = bookDetail.getFree_chaptercount();
    // Mode 0 downloads every chapter. Mode 1 runs the catalog check whenever some chapters are not
    // free; otherwise it downloads only the free count. Mode 2 goes straight to the catalog check
    // when fewer than 20 paid chapters remain; otherwise it lets the user pick a count in
    // BookDetailDialog.
    switch (bookDetail.getCharge_mode()) {
      case 0:
        int size0 = bookDetail.getChapter_count();
        downloadBookChapters(sourceId, bookDetail.getBook_id(), size0, callback);
        break;
      case 1:
        if (bookDetail.getFree_chaptercount() < bookDetail.getChapter_count()) {
          selectedChapterCount = bookDetail.getChapter_count();
          fetchCatalogsAndDownload(bookDetail.getBook_id(), bookDetail.getChapter_count(), bookDetail, callback);
        } else {
          downloadBookChapters(sourceId, bookDetail.getBook_id(), free, callback);
        }
        break;
      case 2:
        // Example: 100 chapters with 85 free leaves 15 paid, which is under 20, so all 100 are
        // selected without asking.
        if (bookDetail.getChapter_count() - bookDetail.getFree_chaptercount() < 20) {
          selectedChapterCount = bookDetail.getChapter_count();
          fetchCatalogsAndDownload(bookDetail.getBook_id(), bookDetail.getChapter_count(), bookDetail, callback);
        } else {
          BookDetailDialog dialog = new BookDetailDialog(activity);
          //自定义剩余章节
          int free_chaptercount = 0;
          if (readChapterIndex < bookDetail.getFree_chaptercount()) {//已读章节数小于免费章节数
            free_chaptercount = bookDetail.getFree_chaptercount() - readChapterIndex;
          }
          dialog.show(isBefore, free_chaptercount, new DialogItemClickListener(this, callback, dialog));
        }
        break;
    }
  }

  /**
   * 付费章节
   *
   * @param callback 回调下载进度
   */
  public final void payBook(ProgressCallback callback) {
    // Uses the count stored by an earlier selection in selectedChapterCount as the number of
    // chapters to download after the charge check.
    fetchCatalogsAndDownload(bookDetail.getBook_id(), selectedChapterCount, bookDetail, callback);
  }
}
