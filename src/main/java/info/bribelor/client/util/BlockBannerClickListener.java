/*
 * Forwards a banner click inside a block to ReaderView.onStyleItemClick, with the block's list
 * position and id.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.widget.banner.listener.OnItemClickListener;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;

final class BlockBannerClickListener implements OnItemClickListener {
    final ReaderView listener;
    final int blockPosition;
    final BlockEntity block;
    final BookCardFactory owner;

    BlockBannerClickListener(BookCardFactory ownerIn, ReaderView listenerIn, int blockPositionIn, BlockEntity blockIn) {
        owner = ownerIn;
        listener = listenerIn;
        blockPosition = blockPositionIn;
        block = blockIn;
    }

    @Override public final void onItemClick(int position) {
        // The clicked banner position is not used: item index 0 and the first entry of the block's
        // content list are always reported, with null as the last argument.
        listener.onStyleItemClick(blockPosition, block.getId(), 0, (ContentEntity) block.getContentlist().get(0), null);
    }
}
