/*
 * Click handler for a book card that hands the reader callback a trimmed copy of the tapped entry,
 * along with its position and the cover image view.
 */
package info.bribelor.client.other.bookdetail.adapter;

import android.view.View;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.ContentEntity;

final class ContentClickListener implements View.OnClickListener {
  private final ReadsAdapter$ViewHolder holder;
  private final ContentEntity entity;
  private final ReaderView callback;
  private final int position;

  ContentClickListener(ReadsAdapter$ViewHolder holder, ContentEntity entity, ReaderView callback, int position) {
    this.holder = holder;
    this.entity = entity;
    this.callback = callback;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    // Only type, content id and name are copied; every other field of the new entity keeps its
    // default.
    ContentEntity positiveEntity = new ContentEntity();
    positiveEntity.setType(entity.getType());
    positiveEntity.setContent_id(entity.getContent_id());
    positiveEntity.setName(entity.getName());
    callback.onStyleItemClick(0, 0, position, positiveEntity, holder.bookIcon);

  }
}
