package info.bribelor.client.util;

import android.view.View;
import android.widget.ImageView;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;

/**
 * Handles a tap on a content image. It forwards the card position, block id, stored index, stored
 * entity and the image view to the reader view on every click.
 */
final class ContentImageClickListener implements View.OnClickListener {

    final BookCardFactory owner;
    final ReaderView view;
    final int position;
    final BlockEntity block;
    final int index;
    final ContentEntity content;
    final ImageView image;

    ContentImageClickListener(BookCardFactory owner, ReaderView view, int position, BlockEntity block, int index, ContentEntity content, ImageView image) {
        this.owner = owner;
        this.view = view;
        this.position = position;
        this.block = block;
        this.index = index;
        this.content = content;
        this.image = image;
    }

    @Override
    public final void onClick(View view) {
        // The entity is the one captured at bind time, not looked up from the block. The ImageView
        // is passed so the receiver can use the tapped image.
        this.view.onStyleItemClick(this.position, this.block.getId(), this.index, this.content, this.image);
    }
}
