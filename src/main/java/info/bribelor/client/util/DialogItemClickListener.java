/*
 * Receives the chapter count picked in BookDetailDialog and starts the charge check for it through
 * BookDownloader. It stores the count in selectedChapterCount first, so the later payment data
 * uses it.
 */
package info.bribelor.client.util;

import info.bribelor.client.widget.bookmenu.BookDetailDialog;
import info.bribelor.client.widget.bookmenu.ItemClickCallback;

final class DialogItemClickListener implements ItemClickCallback {
  final BookDownloader parentDownloader;
  final ProgressCallback callback;
  final BookDetailDialog dialog;

  DialogItemClickListener(BookDownloader bookDownloader, ProgressCallback progressCallback, BookDetailDialog bookDetailDialog) {
    this.parentDownloader = bookDownloader;
    this.callback = progressCallback;
    this.dialog = bookDetailDialog;
  }

  @Override public final void onItemClick(int chapters) {
    // A pick of 0 means nothing was chosen, so the dialog only closes.
    if (chapters != 0) {
      // Counts above the book's length are capped. Example: picking 100 in a 60-chapter book
      // selects 60.
      if (chapters >= parentDownloader.bookDetail.getChapter_count()) {
        parentDownloader.selectedChapterCount = parentDownloader.bookDetail.getChapter_count();
        parentDownloader.fetchCatalogsAndDownload(parentDownloader.bookDetail.getBook_id(), parentDownloader.bookDetail.getChapter_count(),
            parentDownloader.bookDetail, callback);
      } else {
        parentDownloader.selectedChapterCount = chapters;
        parentDownloader.fetchCatalogsAndDownload(parentDownloader.bookDetail.getBook_id(), chapters, parentDownloader.bookDetail, callback);
      }
    }
    // The dialog closes on every pick, including 0.
    dialog.dismiss();
  }
}
