/*
 * Used by downloadBook's dialog-driven download; passes each progress report's status and progress
 * value to the detail view's download progress display.
 */
package info.bribelor.client.other.bookdetail.presenter.impl;

import info.bribelor.client.util.ProgressCallback;
import info.bribelor.client.util.bookloader.ProgressEntity;

final class DownloadDialogProgressListener implements ProgressCallback {
  final BookDetailPresenterImpl presenter;

  DownloadDialogProgressListener(BookDetailPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onLoading(String id, ProgressEntity progress) {
    presenter.view.showDownloadProgress(progress.getStatus(), progress.getProgress());
  }
}
