/*
 * After a task finishes, reopens reading for the activity's current book and skips the shelf
 * lookup.
 */
package info.bribelor.client.other.bookdetail;

import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.TaskOverCallback;

final class PayTaskListener implements TaskOverCallback {
  final BookDetailActivity activity;
  final int requestCode;

  PayTaskListener(BookDetailActivity activity, int requestCode) {
    this.activity = activity;
    this.requestCode = requestCode;
  }

  @Override
  public final void taskOver() {
    this.activity.presenter.startRead(false, this.activity.bookDetailEntity, this.activity.bookCoverView);
    // Books with charge mode 1 are also unlocked for their full chapter count, except when the
    // listener was built with request code 2005.
    if (this.requestCode != 2005 && this.activity.bookDetailEntity.getCharge_mode() == 1) {
      ClientUtils.unLockBook(this.activity.bookDetailEntity.getBook_id(), this.activity.bookDetailEntity.getChapter_count());
    }
  }
}
