/*
 * Handles the report or delete action in a comment popup, chosen by the action label's text.
 */
package info.bribelor.client.comments.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.comments.bean.CommentsBean$ContentBean;
import info.bribelor.client.widget.dialog.CustomDialog;

final class ReportDeleteClickListener extends EffectiveClickListener {
    final CommentsAdapter adapter;
    final TextView actionView;
    final CommentsBean$ContentBean bean;
    final int position;
    final int subPosition;

    ReportDeleteClickListener(CommentsAdapter adapter, TextView actionView, CommentsBean$ContentBean bean, int position, int subPosition) {
        this.adapter = adapter;
        this.actionView = actionView;
        this.bean = bean;
        this.position = position;
        this.subPosition = subPosition;
    }

    @Override
    public final void onClickEffective(View view) {
        // The popup closes on every tap, even when the label matches neither action.
        adapter.popupWindowHelper.dismiss();
        // A label of "举报" opens the adapter's report dialog for this comment id.
        if (actionView.getText().toString().equals("举报")) {
            adapter.showReportDialog(bean.getId());
        } else if (actionView.getText().toString().equals("删除")) {
            // A label of "删除" asks for confirmation in a dialog that can't be cancelled by tapping
            // outside. The cancel button has no listener, and the confirm button runs
            // DeleteConfirmListener, which reads this listener's bean and positions.
            new CustomDialog.Builder(adapter.mContext)
                    .setTitle("确定删除评论吗？")
                    .setCancelable(false)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DeleteConfirmListener(this))
                    .create().show();
        }

    }
}
