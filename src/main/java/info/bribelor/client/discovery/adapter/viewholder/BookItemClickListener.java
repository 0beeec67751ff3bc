/*
 * Reports a click on a book card to the card's ReaderView. It sends the ids and position fixed at
 * bind time, plus the entity and cover image view read from the holder when the click arrives.
 */
package info.bribelor.client.discovery.adapter.viewholder;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class BookItemClickListener extends EffectiveClickListener {

    final BookHolder holder;
    final int pageId;
    final int blockId;
    final int position;

    BookItemClickListener(BookHolder holder, int pageId, int blockId, int position) {
        super();
        this.holder = holder;
        this.pageId = pageId;
        this.blockId = blockId;
        this.position = position;
    }

    @Override
    public final void onClickEffective(View v) {
        holder.getBaseView().onStyleItemClick(pageId, blockId, position, holder.getContentEntity(), holder.bookIcon);
    }
}
