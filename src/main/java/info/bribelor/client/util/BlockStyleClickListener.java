/*
 * Reports a tap on one content item of a block to ReaderView.onStyleItemClick. It sends the block
 * position and id, the item position and the content entry fixed at construction, with null as the
 * last argument.
 */
package info.bribelor.client.util;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;

final class BlockStyleClickListener extends EffectiveClickListener {
    final ReaderView listener;
    final int blockPosition;
    final int itemPosition;
    final BookCardFactory owner;
    final BlockEntity block;
    final ContentEntity content;

    BlockStyleClickListener(BookCardFactory ownerIn, ReaderView listenerIn, int blockPositionIn,
            BlockEntity blockIn, int itemPositionIn, ContentEntity contentIn) {
        super();
        owner = ownerIn;
        listener = listenerIn;
        blockPosition = blockPositionIn;
        block = blockIn;
        itemPosition = itemPositionIn;
        content = contentIn;
    }

    /**
     * Runs through EffectiveClickListener's hook instead of onClick, and the clicked view is
     * ignored.
     */
    @Override public final void onClickEffective(View view) {
        listener.onStyleItemClick(blockPosition, block.getId(), itemPosition, content, null);
    }
}
