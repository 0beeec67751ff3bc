/*
 * Opens a browse-history row as a content item. On each tap it builds a fresh ContentEntity from
 * the browse record and hands it to the adapter's view through onStyleItemClick.
 */
package info.bribelor.client.personaldata.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;
import com.ixlara.corelibrary.log.Logger;

import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.NearBrowseEntity;

final class NearBrowseStyleClickListener extends EffectiveClickListener {
    final NearBrowseEntity browse;
    final NearBrowseAdapter$ViewHolder viewHolder;

    NearBrowseStyleClickListener(NearBrowseAdapter$ViewHolder viewHolder, NearBrowseEntity browse) {
        this.viewHolder = viewHolder;
        this.browse = browse;
    }

    @Override
    public final void onClickEffective(View v) {
        Logger.i("sun----fuck");
        // build a content entity from the browse record to open it like a regular item
        ContentEntity entity = new ContentEntity();
        entity.setType(browse.getType());
        entity.setBrief(browse.getInfo());
        // The browse id is stored as the content id. Only type, brief and id are set; every other
        // field keeps the value a new ContentEntity starts with.
        entity.setContent_id(browse.getBrowseId());
        // No cover view is passed here, unlike in the bought-book listener.
        viewHolder.adapter.mBaseView.onStyleItemClick(0, 0, 0, entity, null);
    }
}
