/*
 * Passes a click on a book-list card to the holder's ReaderView. It sends the page id, block id
 * and position captured at bind time, the entity current at click time, and the cover image view.
 */
package info.bribelor.client.discovery.adapter.viewholder;

import android.view.View;

final class BookListItemClickListener implements View.OnClickListener {

    final BookListHolder holder;
    final int pageId;
    final int blockId;
    final int position;

    BookListItemClickListener(BookListHolder holder, int pageId, int blockId, int position) {
        this.holder = holder;
        this.pageId = pageId;
        this.blockId = blockId;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        holder.getBaseView().onStyleItemClick(pageId, blockId, position, holder.getContentEntity(), holder.rangImage);
    }
}
