/*
 * Opens the adapter's action popup for a reply row, anchored to the row's time view.
 */
package info.bribelor.client.comments.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.comments.bean.CommentsBean$ContentBean;

final class ViewHolder2PopClickListener extends EffectiveClickListener {
    final CommentsAdapter$ViewHolder2 holder;
    final CommentsBean$ContentBean bean;
    final int position;

    ViewHolder2PopClickListener(CommentsAdapter$ViewHolder2 holder, CommentsBean$ContentBean bean, int position) {
        this.holder = holder;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public final void onClickEffective(View view) {
        // A checked value of 0 passes mode 3; any other value passes mode 2. The bean and position
        // are those captured when the row was bound, and both modes are handed to showPop
        // unchanged.
        if (bean.getChecked() == 0) {
            holder.adapter.showPop(holder.time, bean, 3, position);
        } else {
            holder.adapter.showPop(holder.time, bean, 2, position);
        }
    }
}
