/*
 * Handles banner taps by reporting a click on the block's first content item. It reads element 0
 * of the content list at tap time, so it sees the list as it is then, not as it was when the
 * listener was built.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.widget.banner.listener.OnItemClickListener;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;

final class BannerFirstItemListener implements OnItemClickListener {
    final BookCardFactory owner;
    final ReaderView view;
    final int position;
    final BlockEntity block;

    BannerFirstItemListener(BookCardFactory owner, ReaderView view, int position, BlockEntity block) {
        this.owner = owner;
        this.view = view;
        this.position = position;
        this.block = block;
    }

    @Override
    public final void onItemClick(int index) {
        ContentEntity content = (ContentEntity) this.block.getContentlist().get(0);
        // The reported index is fixed at 0 to match the entity read above. No image view is
        // passed, so the reader view gets null for it.
        this.view.onStyleItemClick(this.position, this.block.getId(), 0, content, null);
    }
}
