/*
 * Progress listener for BookApi downloads. It forwards each update to the optional
 * ProgressCallback. When the count reaches 100, it marks the book's shelf row as downloaded in
 * bribelor.db.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.db.DbManager;

import info.bribelor.client.bean.BookShelfEntity;
import info.bribelor.client.util.bookloader.ProgressEntity;
import info.bribelor.client.util.bookloader.ProgressListener;

import java.util.List;

final class DownloadProgressCallback implements ProgressListener {
  final BookDownloader downloader;
  final ProgressCallback callback;

  DownloadProgressCallback(BookDownloader bookDownloader, ProgressCallback progressCallback) {
    this.downloader = bookDownloader;
    this.callback = progressCallback;
  }

  @Override public final void loading(String s, ProgressEntity progressEntity) {
    if (callback != null) callback.onLoading(s, progressEntity);
    // Only an exact 100 triggers the update. The first row matching the content id is set to
    // downloaded and written back with the same where clause. A book that is not on the shelf is
    // left alone.
    if (progressEntity.getCount() == 100) {
      DbManager dbHelper = DbManager.create(downloader.activity, "bribelor.db");
      List<BookShelfEntity> entities = dbHelper.findAllByWhere(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId(s));
      if (entities != null && entities.size() > 0) {
        BookShelfEntity bookShelfEntity = entities.get(0);
        bookShelfEntity.setIsDownLoad(1);
        dbHelper.update(bookShelfEntity, SqlBuilder.sqlWhereWithContentId(s));
      }
    }
  }
}
