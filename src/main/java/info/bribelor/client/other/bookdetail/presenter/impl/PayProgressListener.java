/*
 * Used by payBook; shows each payment progress report through the detail view's download progress
 * display, passing the status and progress value.
 */
package info.bribelor.client.other.bookdetail.presenter.impl;

import info.bribelor.client.util.ProgressCallback;
import info.bribelor.client.util.bookloader.ProgressEntity;

final class PayProgressListener implements ProgressCallback {
  final BookDetailPresenterImpl presenter;

  PayProgressListener(BookDetailPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onLoading(String id, ProgressEntity progress) {
    presenter.view.showDownloadProgress(progress.getStatus(), progress.getProgress());
  }
}
