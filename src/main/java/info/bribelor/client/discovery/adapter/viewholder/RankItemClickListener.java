/*
 * Reports a click on a rank tile to the tile's ReaderView. It sends the page id, block id and
 * position fixed at bind time, plus the entity read from the holder at click time and the tile's
 * image view.
 */
package info.bribelor.client.discovery.adapter.viewholder;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class RankItemClickListener extends EffectiveClickListener {

    final RankHolder holder;
    final int pageId;
    final int blockId;
    final int position;

    RankItemClickListener(RankHolder holder, int pageId, int blockId, int position) {
        super();
        this.holder = holder;
        this.pageId = pageId;
        this.blockId = blockId;
        this.position = position;
    }

    @Override
    public final void onClickEffective(View v) {
        holder.getBaseView().onStyleItemClick(pageId, blockId, position, holder.getContentEntity(), holder.rangImage);
    }
}
