/*
 * Click handler for a MsgAdapter.ViewHolder2 row, matching the ViewHolder1 one. Each effective
 * click calls noPrompt on the adapter's mBaseView with the bean and position fixed at
 * construction.
 */
package info.bribelor.client.comments.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.comments.bean.MsgBean;

final class Holder2NoPromptListener extends EffectiveClickListener {
    final MsgAdapter.ViewHolder2 holder;
    final MsgBean bean;
    final int position;

    Holder2NoPromptListener(MsgAdapter.ViewHolder2 viewHolder2, MsgBean msgBean, int i) {
        this.holder = viewHolder2;
        this.bean = msgBean;
        this.position = i;
    }

    @Override
    public final void onClickEffective(View view) {
        this.holder.adapter.mBaseView.noPrompt(this.bean, this.position);
    }
}
