/*
 * Handles banner taps by reporting the tapped slide to the reader view, together with the content
 * entity at the same index of the block's list.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.widget.banner.listener.OnItemClickListener;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;

final class BannerItemClickListener implements OnItemClickListener {
    final BookCardFactory owner;
    final ReaderView view;
    final int position;
    final BlockEntity block;

    BannerItemClickListener(BookCardFactory owner, ReaderView view, int position, BlockEntity block) {
        this.owner = owner;
        this.view = view;
        this.position = position;
        this.block = block;
    }

    @Override
    public final void onItemClick(int index) {
        // The index does two jobs: it is the reported item position and the list lookup. Tapping
        // slide 2 sends index 2 and getContentlist().get(2), so the slide order must match the
        // list order.
        this.view.onStyleItemClick(this.position, this.block.getId(), index, (ContentEntity) this.block.getContentlist().get(index), null);
    }
}
