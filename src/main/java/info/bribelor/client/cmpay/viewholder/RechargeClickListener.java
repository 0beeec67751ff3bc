/*
 * Forwards a click on a recharge row to the holder's base view through onCustomClick, with the row
 * position as a string and null.
 */
package info.bribelor.client.cmpay.viewholder;

import android.view.View;

final class RechargeClickListener extends com.ixlara.corelibrary.listener.EffectiveClickListener {
    final RechargeViewHolder holder;
    final int position;

    RechargeClickListener(RechargeViewHolder inHolder, int inPosition) {
        holder = inHolder;
        position = inPosition;
    }

    @Override public final void onClickEffective(View view) {
        holder.getBaseView().onCustomClick(position+"",null);
    }
}
