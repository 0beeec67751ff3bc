/*
 * Handles a click on a block title by passing the stored card position and block to the reader
 * view's title click handler. It carries no item-level data.
 */
package info.bribelor.client.util;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;

final class BlockTitleTapAdapter extends EffectiveClickListener {
    final BookCardFactory owner;
    final ReaderView view;
    final int position;
    final BlockEntity block;

    BlockTitleTapAdapter(BookCardFactory owner, ReaderView view, int position, BlockEntity block) {
        this.owner = owner;
        this.view = view;
        this.position = position;
        this.block = block;
    }

    @Override
    public final void onClickEffective(View view) {
        // The click's own view is not used. The result depends only on the position and block
        // captured when the listener was built.
        this.view.onStyleTitleClick(this.position, this.block);
    }
}
