/*
 * Handles a content item tap through EffectiveClickListener. It forwards the stored position,
 * block id, item index, entity and an ImageView to the reader view.
 */
package info.bribelor.client.util;

import android.view.View;
import android.widget.ImageView;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;

final class ContentItemEffectiveListener extends EffectiveClickListener {

    final BookCardFactory owner;
    final ReaderView view;
    final int position;
    final BlockEntity block;
    final int index;
    final ContentEntity content;
    final ImageView image;

    ContentItemEffectiveListener(BookCardFactory owner, ReaderView view, int position, BlockEntity block, int index, ContentEntity content, ImageView image) {
        this.owner = owner;
        this.view = view;
        this.position = position;
        this.block = block;
        this.index = index;
        this.content = content;
        this.image = image;
    }

    @Override
    public final void onClickEffective(View view) {
        // The entity and image are the ones captured at construction. If the item view is rebound
        // to another entry, a new listener is needed to report it.
        this.view.onStyleItemClick(this.position, this.block.getId(), this.index, this.content, this.image);
    }
}
