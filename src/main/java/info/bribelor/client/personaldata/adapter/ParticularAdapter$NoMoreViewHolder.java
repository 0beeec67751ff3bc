/*
 * Holds the view-type-2 row that ParticularAdapter inflates from layout_list_nomore_item. The row
 * has nothing to fill, so setContent does nothing.
 */
package info.bribelor.client.personaldata.adapter;

import android.content.Context;
import android.view.View;

import info.bribelor.client.base.BaseContentViewHolder;

public class ParticularAdapter$NoMoreViewHolder extends BaseContentViewHolder {
    final ParticularAdapter adapter;

    public ParticularAdapter$NoMoreViewHolder(ParticularAdapter adapter, Context context, View itemView) {
        super(context, itemView);
        this.adapter = adapter;
    }

    public void setContent() {
    }
}
