/*
 * Turns a tap on a history keyword tag into a search request. It wraps the tapped keyword in a new
 * ContentEntity of type 3 and passes it, together with the tag's index, to the ReaderView's
 * onStyleItemClick.
 */
package info.bribelor.client.other.search.adapter;

import android.view.View;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.SearchKeywordEntity;

import java.util.List;

final class StyleItemClickListener implements View.OnClickListener {
    final SearchHistoryAdapter.ViewHolder holder;
    final List keywords;
    final int position;
    final ReaderView listener;

    StyleItemClickListener(SearchHistoryAdapter.ViewHolder viewHolder, List list,
                           int i, ReaderView mView) {
        this.holder = viewHolder;
        this.keywords = list;
        this.position = i;
        this.listener = mView;
    }

    public final void onClick(View itemView) {
        ContentEntity entity = new ContentEntity();
        // The raw list is cast to SearchKeywordEntity and read when the tag is tapped, so it must
        // still hold an entry at this index.
        entity.setName(((SearchKeywordEntity)keywords.get(position)).getKeyword());
        entity.setType(3);
        // Passes -1, 0 and the tag index, with null where a cover view would go, since a keyword
        // tag has no cover.
        listener.onStyleItemClick(-1, 0, position, entity, null);
    }

}
