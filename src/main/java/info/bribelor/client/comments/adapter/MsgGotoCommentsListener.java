/*
 * Click handler for a MsgAdapter.ViewHolder2 row. It first asks the holder's adapter to open the
 * comments list for the captured bean, then calls that same adapter's changeList.
 */
package info.bribelor.client.comments.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.comments.bean.MsgBean;

final class MsgGotoCommentsListener extends EffectiveClickListener {
    final MsgAdapter.ViewHolder2 holder;
    final MsgBean bean;

    MsgGotoCommentsListener(MsgAdapter.ViewHolder2 viewHolder2, MsgBean msgBean) {
        this.holder = viewHolder2;
        this.bean = msgBean;
    }

    @Override
    public final void onClickEffective(View view) {
        this.holder.adapter.gotoCommentsListActivity(this.bean);
        this.holder.adapter.changeList();
    }
}
