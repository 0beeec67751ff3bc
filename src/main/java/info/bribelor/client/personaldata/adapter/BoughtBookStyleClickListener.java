/*
 * Opens a bought book when its row is tapped. It hands the whole ContentEntity and the holder's
 * cover image to ContentListView.onStyleItemClick.
 */
package info.bribelor.client.personaldata.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.personaldata.view.ContentListView;

final class BoughtBookStyleClickListener extends EffectiveClickListener {
    final ContentListView listener;
    final ContentEntity content;
    final BoughtBookAdapter.ViewHolder viewHolder;


    BoughtBookStyleClickListener(BoughtBookAdapter.ViewHolder viewHolder, ContentListView listener, ContentEntity content) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.content = content;
    }

    @Override
    public final void onClickEffective(View v) {
        // The three leading arguments are the same fixed zeros that the browse-history listener
        // passes.
        listener.onStyleItemClick(0, 0, 0, content, viewHolder.imgBookCover);
    }
}
