/*
 * Handles a tap on a tag. It builds a new ContentEntity from the tag title and type 3, and reports
 * it to the reader view as item 0 of the block.
 */
package info.bribelor.client.util;

import com.ixlara.corelibrary.widget.tag.OnTagClickListener;
import com.ixlara.corelibrary.widget.tag.Tag;
import com.ixlara.corelibrary.widget.tag.TagView;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;

final class TagClickListener implements OnTagClickListener {
    final BookCardFactory owner;
    final ReaderView view;
    final int position;
    final BlockEntity block;

    TagClickListener(BookCardFactory bookCardFactory, ReaderView view, int position, BlockEntity block) {
        this.owner = bookCardFactory;
        this.view = view;
        this.position = position;
        this.block = block;
    }

    @Override
    public final void onTagClick(TagView tagView, Tag tag) {
        // Tags are not looked up in the block's content list. The entity is built from scratch
        // each time, holding only a name and a type.
        ContentEntity contentEntity = new ContentEntity();
        contentEntity.setName(tag.getTitle());
        contentEntity.setType(3);
        // The index is always 0 and the image is null. Only the block id ties the click to its
        // block.
        view.onStyleItemClick(this.position, this.block.getId(), 0, contentEntity, null);
    }
}
