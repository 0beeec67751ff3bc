/*
 * Handles banner taps by looking up the content entity at the tapped index and reporting it to the
 * reader view with the card position and block id.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.widget.banner.listener.OnItemClickListener;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;

final class BannerPositionClickListener implements OnItemClickListener {
    final BookCardFactory owner;
    final ReaderView view;
    final int position;
    final BlockEntity block;

    BannerPositionClickListener(BookCardFactory owner, ReaderView view, int position, BlockEntity block) {
        this.owner = owner;
        this.view = view;
        this.position = position;
        this.block = block;
    }

    @Override
    public final void onItemClick(int index) {
        // The lookup happens on every tap, so a list replaced or changed on the block after
        // construction is still read in its current state.
        ContentEntity entity = (ContentEntity) this.block.getContentlist().get(index);
        this.view.onStyleItemClick(this.position, this.block.getId(), index, entity, null);
    }
}
