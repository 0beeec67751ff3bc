/*
 * When a read-start event fires, starts reading for the entity captured at construction, asking
 * the presenter to look up shelf progress and passing the activity's cover view.
 */
package info.bribelor.client.other.bookdetail;

import info.bribelor.client.bean.BookDetailEntity;

final class CoverReadStartListener implements info.bribelor.client.widget.ReadStartListener {
  final BookDetailActivity activity;
  final BookDetailEntity entity;

  CoverReadStartListener(BookDetailActivity activity, BookDetailEntity entity) {
    this.activity = activity;
    this.entity = entity;
  }

  @Override
  public final void startRead() {
    this.activity.presenter.startRead(true, this.entity, this.activity.bookCoverView);
  }
}
