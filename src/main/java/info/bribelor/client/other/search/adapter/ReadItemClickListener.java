/*
 * Forwards a tap on a search-result book row to the SearchResultView, handing over that row's
 * ContentEntity and the holder's cover view. Only onClickEffective is overridden, so which taps
 * arrive is decided by EffectiveClickListener.
 */
package info.bribelor.client.other.search.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.other.search.view.SearchResultView;

final class ReadItemClickListener extends EffectiveClickListener {
    final ContentEntity entity;
    final SearchReadAdapter.ViewHolder holder;
    final SearchResultView listener;

    ReadItemClickListener(SearchReadAdapter.ViewHolder viewHolder,
                          SearchResultView mBaseView, ContentEntity entity) {
        this.holder = viewHolder;
        this.listener = mBaseView;
        this.entity = entity;
    }

    @Override
    public final void onClickEffective(View itemView) {
        // The three leading arguments are fixed at zero here, while StyleItemClickListener passes
        // -1 and a keyword index to its own onStyleItemClick call.
        this.listener.onStyleItemClick(0, 0, 0, this.entity, this.holder.imgBookCover);
    }
}
