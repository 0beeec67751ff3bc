/*
 * Handles a click on one item of a block. The item index is captured when the listener is built,
 * and the entity is looked up when the click arrives, then forwarded to the reader view.
 */
package info.bribelor.client.util;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;

final class BlockItemClickListener extends EffectiveClickListener {
    final BookCardFactory owner;
    final ReaderView view;
    final int position;
    final BlockEntity block;
    final int index;

    BlockItemClickListener(BookCardFactory owner, ReaderView view, int position, BlockEntity block, int index) {
        this.owner = owner;
        this.view = view;
        this.position = position;
        this.block = block;
        this.index = index;
    }

    @Override
    public final void onClickEffective(View view) {
        // The stored index must still be inside the block's current content list at click time. If
        // the list shrinks after the views are bound, the lookup fails.
        ContentEntity content = (ContentEntity) this.block.getContentlist().get(this.index);
        // The reported index and the looked-up entity always agree because both come from the same
        // stored index. The image argument is null.
        this.view.onStyleItemClick(this.position, this.block.getId(), this.index, content, null);
    }
}
