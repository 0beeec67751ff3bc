/*
 * Opens a work when its cover row is tapped, by calling onStyleItemClick with the row's entity and
 * cover image view; type, style and position are all passed as 0.
 */
package info.bribelor.client.other.author;

import android.view.View;

import info.bribelor.client.bean.ContentEntity;

final class CoverClickListener extends com.ixlara.corelibrary.listener.EffectiveClickListener {
    final AuthorAdapter.ViewHolder holder;
    final AuthorView view;
    final ContentEntity entity;

    @Override
    public final void onClickEffective(View v) {
        view.onStyleItemClick(0, 0, 0, entity, holder.imgBookCover);

    }

    CoverClickListener(AuthorAdapter.ViewHolder viewHolder, AuthorView baseView, ContentEntity entity) {
        super();
        this.holder = viewHolder;
        this.view = baseView;
        this.entity = entity;
    }
}
