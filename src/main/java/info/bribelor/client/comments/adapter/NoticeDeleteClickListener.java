/*
 * Click handler for a notice row's delete action. It hands the captured bean and its position
 * straight to the NoticeView's onDeleteItemClick, which that interface documents as showing the
 * delete dialog.
 */
package info.bribelor.client.comments.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.comments.bean.NoticeBean$ContentBean;
import info.bribelor.client.comments.view.NoticeView;

final class NoticeDeleteClickListener extends EffectiveClickListener {
    final NoticeAdapter.ViewHolder holder;
    final NoticeView listener;
    final NoticeBean$ContentBean bean;
    final int position;

   NoticeDeleteClickListener(NoticeAdapter.ViewHolder viewHolder, NoticeView noticeView, NoticeBean$ContentBean contentBean, int i) {
        this.holder = viewHolder;
        this.listener = noticeView;
        this.bean = contentBean;
        // The position is fixed here, so a click reports the index that was bound when this
        // listener was created.
        this.position = i;
    }

    @Override
    public final void onClickEffective(View view) {
        this.listener.onDeleteItemClick(this.bean, this.position);
    }
}
