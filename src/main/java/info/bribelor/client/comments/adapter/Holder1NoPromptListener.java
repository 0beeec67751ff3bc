/*
 * Click handler for a MsgAdapter.ViewHolder1 row. Each effective click goes to noPrompt on the
 * holder's adapter's mBaseView, passing the bean and the position that were captured when the
 * listener was built.
 */
package info.bribelor.client.comments.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.comments.bean.MsgBean;

final class Holder1NoPromptListener extends EffectiveClickListener {
    final MsgAdapter.ViewHolder1 holder;
    final MsgBean bean;
    final int position;

    Holder1NoPromptListener(MsgAdapter.ViewHolder1 viewHolder1, MsgBean msgBean, int i) {
        this.holder = viewHolder1;
        this.bean = msgBean;
        this.position = i;
    }

    @Override
    public final void onClickEffective(View view) {
        this.holder.adapter.mBaseView.noPrompt(this.bean, this.position);
    }
}
