/*
 * Handles a tap on the first of a pair of entries. It reads indexes[0] when the click arrives,
 * looks up that entry in the given list, and reports it with the tapped view.
 */
package info.bribelor.client.util;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;

import java.util.ArrayList;

final class IndexedContentEffectiveListener extends EffectiveClickListener {

    final BookCardFactory owner;
    final ReaderView view;
    final int position;
    final BlockEntity block;
    final int[] indexes;
    final ArrayList contents;

    IndexedContentEffectiveListener(BookCardFactory owner, ReaderView view, int position, BlockEntity block, int[] indexes, ArrayList contents) {
        this.owner = owner;
        this.view = view;
        this.position = position;
        this.block = block;
        this.indexes = indexes;
        this.contents = contents;
    }

    @Override
    public final void onClickEffective(View view) {
        // The array is held by reference. Whatever indexes[0] holds at click time decides both the
        // entity and the reported index; for example, a value of 4 sends contents.get(4) and index
        // 4.
        ContentEntity content = (ContentEntity) this.contents.get(this.indexes[0]);
        // The clicked View is passed as the image argument.
        this.view.onStyleItemClick(this.position, this.block.getId(), this.indexes[0], content, view);
    }
}
