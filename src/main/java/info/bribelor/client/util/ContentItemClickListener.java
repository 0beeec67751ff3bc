/*
 * Handles a content item tap through EffectiveClickListener. It forwards the stored position,
 * block id, index and entity to the reader view, with no image view.
 */
package info.bribelor.client.util;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;

final class ContentItemClickListener extends EffectiveClickListener {
    final BookCardFactory owner;
    final ReaderView view;
    final int position;
    final BlockEntity block;
    final int index;
    final ContentEntity content;

    ContentItemClickListener(BookCardFactory owner, ReaderView view, int position, BlockEntity block, int index, ContentEntity content) {
        this.owner = owner;
        this.view = view;
        this.position = position;
        this.block = block;
        this.index = index;
        this.content = content;
    }

    @Override
    public final void onClickEffective(View view) {
        // The entity was fixed when the listener was built, so no list lookup happens here. The
        // image argument is always null.
        this.view.onStyleItemClick(this.position, this.block.getId(), this.index, this.content, null);
    }
}
