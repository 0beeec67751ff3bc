/*
 * Handles a tap on the second of a pair of entries. It reads indexes[1] at click time and reports
 * the matching entry from the given list, along with the tapped view.
 */
package info.bribelor.client.util;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;

final class IndexedContentSecondListener extends EffectiveClickListener {
    final BookCardFactory owner;
    final ReaderView view;
    final int position;
    final BlockEntity block;
    final int[] indexes;
    final ArrayList contents;

    IndexedContentSecondListener(BookCardFactory owner, ReaderView view, int position, BlockEntity block, int[] indexes, ArrayList contents) {
        this.owner = owner;
        this.view = view;
        this.position = position;
        this.block = block;
        this.indexes = indexes;
        this.contents = contents;
    }

    @Override
    public final void onClickEffective(View view) {
        // The array must have at least two elements. Because it is held by reference, a value
        // written to indexes[1] after construction is the one used.
        ContentEntity content = (ContentEntity) this.contents.get(this.indexes[1]);
        // The reported index and the entity both come from indexes[1], so they always refer to the
        // same entry.
        this.view.onStyleItemClick(this.position, this.block.getId(), this.indexes[1], content, view);
    }
}
