/*
 * Click handler for a whole notice row. It passes the captured bean to NoticeView.onItemClicked,
 * which that interface documents as opening the matching page, and then calls changeList on the
 * holder's adapter.
 */
package info.bribelor.client.comments.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.comments.bean.NoticeBean$ContentBean;
import info.bribelor.client.comments.view.NoticeView;

final class NoticeItemClickListener extends EffectiveClickListener {
    final NoticeAdapter.ViewHolder holder;
    final NoticeView listener;
    final NoticeBean$ContentBean bean;

    NoticeItemClickListener(NoticeAdapter.ViewHolder viewHolder, NoticeView noticeView, NoticeBean$ContentBean contentBean) {
        this.holder = viewHolder;
        this.listener = noticeView;
        this.bean = contentBean;
    }

    @Override
    public final void onClickEffective(View view) {
        this.listener.onItemClicked(this.bean);
        // Runs only after onItemClicked returns, so the view handles the bean before the adapter's
        // list call.
        this.holder.adapter.changeList();
    }
}
