/*
 * Handles banner taps by reporting a click on the block's first content item to the reader view.
 * It always passes item index 0 and no image view, whichever slide was tapped.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.widget.banner.listener.OnItemClickListener;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;

final class BannerFirstItemClickListener implements OnItemClickListener {
    final BookCardFactory owner;
    final ReaderView view;
    final int position;
    final BlockEntity block;

    BannerFirstItemClickListener(BookCardFactory owner, ReaderView view, int position, BlockEntity block) {
        this.owner = owner;
        this.view = view;
        this.position = position;
        this.block = block;
    }

    @Override
    public final void onItemClick(int index) {
        // The tapped index is ignored, so every slide opens element 0 of getContentlist(). The
        // list must hold at least one entry when a tap arrives.
        this.view.onStyleItemClick(this.position, this.block.getId(), 0, (ContentEntity) this.block.getContentlist().get(0), null);
    }
}
