/*
 * Click handler for a chapter row that passes the holder's current catalog entry to the reader
 * callback.
 */
package info.bribelor.client.other.bookdetail.adapter;

import android.view.View;

import info.bribelor.client.base.ReaderView;

final class ChapterClickListener implements View.OnClickListener {
  private final ChapterAdapter$ViewHolder holder;
  private final ReaderView callback;

  ChapterClickListener(ChapterAdapter$ViewHolder holder, ReaderView callback) {
    this.holder = holder;
    this.callback = callback;
  }

  @Override public final void onClick(View view) {
    // The entry is read at click time, not at construction.
    callback.onChapterItemClick(holder.mEntity);

  }
}
