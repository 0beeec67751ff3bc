/*
 * Reports a delete tap on a browse-history row by its browse id. The callback is reached through
 * the holder's adapter rather than a stored reference, so whichever view the adapter holds at
 * click time receives it.
 */
package info.bribelor.client.personaldata.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.bean.NearBrowseEntity;

final class NearBrowseDeleteListener extends EffectiveClickListener {
    final NearBrowseEntity browse;
    final NearBrowseAdapter$ViewHolder viewHolder;

    NearBrowseDeleteListener(NearBrowseAdapter$ViewHolder viewHolder, NearBrowseEntity browse) {
        this.viewHolder = viewHolder;
        this.browse = browse;
    }

    @Override
    public final void onClickEffective(View v) {
        viewHolder.adapter.mBaseView.onDeleteItemClick(browse.getBrowseId());
    }
}
