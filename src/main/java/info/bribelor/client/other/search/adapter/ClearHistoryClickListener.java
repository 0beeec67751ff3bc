/*
 * Handles a tap on the history card's clear button by emptying the tag strip, deleting the stored
 * keywords and hiding the button, leaving the card in the same state setContent gives an empty
 * list.
 */
package info.bribelor.client.other.search.adapter;

import android.view.View;

import com.ixlara.corelibrary.db.DbManager;

import info.bribelor.client.bean.SearchKeywordEntity;

final class ClearHistoryClickListener implements View.OnClickListener {
    final SearchHistoryAdapter.ViewHolder holder;

    ClearHistoryClickListener(SearchHistoryAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    public final void onClick(View itemView) {
        this.holder.styleMarkView.removeAllViews();
        // Deletes every SearchKeywordEntity row in bribelor.db, not just the entries shown.
        DbManager.create(this.holder.adapter.mContext, "bribelor.db").deleteAll(SearchKeywordEntity.class);
        // Hidden here because nothing is left to clear; setContent applies the same rule when the
        // list is empty.
        this.holder.btnBatch.setVisibility(View.GONE);
    }
}
