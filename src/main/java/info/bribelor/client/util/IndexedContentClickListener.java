/*
 * Handles a tap on one entry of a separate content list. The entry is looked up by its stored
 * index at click time, and the tapped View itself is sent to the reader view.
 */
package info.bribelor.client.util;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;

final class IndexedContentClickListener extends EffectiveClickListener {
    final BookCardFactory owner;
    final ReaderView view;
    final int position;
    final BlockEntity block;
    final int index;
    final ArrayList contents;

    IndexedContentClickListener(BookCardFactory owner, ReaderView view, int position, BlockEntity block, int index, ArrayList contents) {
        this.owner = owner;
        this.view = view;
        this.position = position;
        this.block = block;
        this.index = index;
        this.contents = contents;
    }

    @Override
    public final void onClickEffective(View view) {
        // The lookup uses the list given at construction, not the block's own list. Because the
        // list is raw, each element is cast to ContentEntity.
        ContentEntity content = (ContentEntity) this.contents.get(this.index);
        // The last argument is the clicked View, not an ImageView field, so the receiver gets
        // whatever view was tapped.
        this.view.onStyleItemClick(this.position, this.block.getId(), this.index, content, view);
    }
}
