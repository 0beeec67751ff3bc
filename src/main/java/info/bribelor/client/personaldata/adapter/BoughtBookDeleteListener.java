/*
 * Reports a delete tap on a bought-book row to ContentListView.onDeleteItemClick, sending only the
 * content's id. The holder is stored but never read on click.
 */
package info.bribelor.client.personaldata.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.personaldata.view.ContentListView;

final class BoughtBookDeleteListener extends EffectiveClickListener {
    final ContentListView listener;
    final ContentEntity content;
    final BoughtBookAdapter.ViewHolder viewHolder;

    BoughtBookDeleteListener(BoughtBookAdapter.ViewHolder viewHolder, ContentListView listener, ContentEntity content) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.content = content;
    }

    @Override
    public final void onClickEffective(View v) {
        // getContent_id is read at click time, so the id is whatever the entity holds then.
        listener.onDeleteItemClick(content.getContent_id());
    }
}
