/*
 * Opens the comment list for a tapped message, then has the adapter update its list.
 */
package info.bribelor.client.comments.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.comments.bean.MsgBean;

final class MsgItemClickListener extends EffectiveClickListener {
    final MsgAdapter.ViewHolder1 holder;
    final MsgBean bean;

    MsgItemClickListener(MsgAdapter.ViewHolder1 viewHolder1, MsgBean bean) {
        holder = viewHolder1;
        this.bean = bean;
    }

    @Override
    public final void onClickEffective(View view) {
        // Navigation starts before changeList, so the bean passed on is the one bound to this row.
        holder.adapter.gotoCommentsListActivity(bean);
        holder.adapter.changeList();
    }
}
