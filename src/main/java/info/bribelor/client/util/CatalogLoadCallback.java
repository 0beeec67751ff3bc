/*
 * Second step of the paid download chain started by BookDownloader.fetchCatalogsAndDownload. It
 * takes one catalog page, picks a chapter from it, and asks BookApi for that chapter's detail
 * using the book's auto-pay setting. ChapterPayCallback receives the answer and reads this
 * object's fields back to finish the download.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.bean.BookDetailEntity;
import info.bribelor.client.bean.CatalogEntity;
import info.bribelor.client.util.bookloader.BookApi;
import info.bribelor.client.util.bookloader.CatalogCallback;

import java.util.ArrayList;

/**
 * Gets a catalog page, probes one random paid chapter on it (any chapter when it has none), and passes the result to
 * ChapterPayCallback.
 */
final class CatalogLoadCallback implements CatalogCallback {
  final BookDownloader downloader;
  final BookDetailEntity detailEntity;
  final String sourceId;
  /**
   * Holds the size argument, which is the number of chapters to download later, not a position in
   * the list.
   */
  final int chapterPosition;
  final ProgressCallback callback;

  CatalogLoadCallback(BookDownloader bookDownloader, BookDetailEntity bookDetailEntity, String sid, int size,
      ProgressCallback progressCallback) {
    this.downloader = bookDownloader;
    this.detailEntity = bookDetailEntity;
    this.sourceId = sid;
    this.chapterPosition = size;
    this.callback = progressCallback;
  }

  @Override public final void callBack(ArrayList<CatalogEntity> catalogEntities, int i) {
    // Records whether the page holds any chapter past the free count. This decides whether the
    // random pick below has to be retried.
    boolean hasPaid = false;
    for (CatalogEntity entity : catalogEntities) {
      if (entity.getChapterIndex() > detailEntity.getFree_chaptercount()) {
        hasPaid = true;
        break;
      }
    }
    // An empty page ends the chain here: the loading dialog is closed and a failure toast is
    // shown. This also keeps randomIndex from running on a size of 0.
    if (catalogEntities.size() == 0) {
      downloader.loadingProvider.hideTransLoadingDialog();
      ToastUtils.showToast("加载失败");
      return;
    }
    int index;
    //跳出循环 则表明 index 在免费章节之后
    do {
      index = BookDownloader.randomIndex(catalogEntities.size());
    } while (hasPaid && catalogEntities.get(index).getChapterIndex() <= detailEntity.getFree_chaptercount());
    BookApi.getInstance()
        .getChapterDetail(ClientUtils.getAutoPayInfo(downloader.activity, detailEntity.getBook_id()), detailEntity.getSource_id(), sourceId,
            catalogEntities.get(index).getCid(), new ChapterPayCallback(this, catalogEntities, index));
  }
}
