/*
 * Handles a tap on the second image of a two-item row. It reports the item at position index * 2 +
 * 1 along with the captured entity and image view.
 */
package info.bribelor.client.util;

import android.view.View;
import android.widget.ImageView;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;

final class ContentImageOddClickListener implements View.OnClickListener {
    final BookCardFactory owner;
    final ReaderView view;
    final int position;
    final BlockEntity block;
    final int index;
    final ContentEntity content;
    final ImageView image;

    ContentImageOddClickListener(BookCardFactory owner, ReaderView view, int position, BlockEntity block, int index, ContentEntity content, ImageView image) {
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

        // Here, index counts rows. Row 3 reports item 7, and row 0 reports item 1. This pairs with
        // the even-position listener that uses index * 2 for the same row.
        this.view.onStyleItemClick(this.position, this.block.getId(), this.index * 2 + 1, this.content, this.image);
    }
}
