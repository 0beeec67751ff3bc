/*
 * Sends a like or unlike for a reply row to the view, which receives the comment id and row
 * position.
 */
package info.bribelor.client.comments.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.comments.bean.CommentsBean$ContentBean;

final class ViewHolder2ZanClickListener extends EffectiveClickListener {
    final CommentsAdapter$ViewHolder2 holder;
    final CommentsBean$ContentBean bean;
    final int position;

    ViewHolder2ZanClickListener(CommentsAdapter$ViewHolder2 holder, CommentsBean$ContentBean bean, int position) {
        this.holder = holder;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public final void onClickEffective(View view) {
        // An is_great of 1 sends an unlike; any other value, including 0, sends a like. The bean
        // is the one captured at bind, so its is_great must be current for the action to match the
        // shown state.
        if (bean.getIs_great() == 1) {//取消赞
            holder.adapter.mBaseView.zanData(false, bean.getId(), position);
        } else {
            holder.adapter.mBaseView.zanData(true, bean.getId(), position);
        }
    }
}
