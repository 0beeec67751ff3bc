/*
 * Handles a content image tap through EffectiveClickListener. It reports the stored position,
 * block id, item index, entity and image view to the reader view.
 */
package info.bribelor.client.util;

import android.view.View;
import android.widget.ImageView;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;

final class ContentImageEffectiveListener extends EffectiveClickListener {
    final BookCardFactory owner;
    final ReaderView view;
    final int position;
    final BlockEntity block;
    final int index;
    final ContentEntity content;
    final ImageView image;

    ContentImageEffectiveListener(BookCardFactory owner, ReaderView view, int position, BlockEntity block, int index, ContentEntity content, ImageView image) {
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
        // Unlike the index-lookup listeners, the entity is fixed at construction. A later change
        // to the block's list does not change what gets reported. The image view goes along as the
        // last argument.
        this.view.onStyleItemClick(this.position, this.block.getId(), this.index, this.content, this.image);
    }
}
