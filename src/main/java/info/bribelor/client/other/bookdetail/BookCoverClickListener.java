/*
 * Handles a tap on the book cover for one loaded book entity, either by playing the cover's
 * open-book animation or by going straight to reading.
 */
package info.bribelor.client.other.bookdetail;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.bean.BookDetailEntity;

final class BookCoverClickListener extends EffectiveClickListener {
  final BookDetailActivity activity;
  final BookDetailEntity entity;

  BookCoverClickListener(BookDetailActivity activity, BookDetailEntity entity) {
    super();
    this.activity = activity;
    this.entity = entity;
  }

  @Override
  public final void onClickEffective(View view) {
    // Without a cover view, the presenter starts reading at once with the shelf lookup enabled,
    // and it receives the null view as given.
    if (this.activity.bookCoverView != null) {
      this.activity.bookCoverView.startOpenBookAnimation();
    } else {
      this.activity.presenter.startRead(true, this.entity, this.activity.bookCoverView);
    }

  }
}
