/*
 * Copies a comment's text to the clipboard when the copy action in the comment popup is tapped,
 * then closes the popup. The adapter supplies both the Context for the copy and the popup helper
 * to dismiss.
 */
package info.bribelor.client.comments.adapter;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.comments.bean.CommentsBean$ContentBean;
import info.bribelor.client.util.BitmapUtils;

final class CopyClickListener extends EffectiveClickListener {
    final CommentsAdapter adapter;
    final int contentType;
    final CommentsBean$ContentBean bean;

    CopyClickListener(CommentsAdapter adapter, int contentType, CommentsBean$ContentBean bean) {
        this.adapter = adapter;
        this.contentType = contentType;
        this.bean = bean;
    }

    @Override
    public final void onClickEffective(View view) {
        // A contentType of 0 copies the comment body; any other value copies the reply text.
        if (contentType == 0) {
            BitmapUtils.copy(adapter.mContext, bean.getContent(), "已复制");
        } else {
            BitmapUtils.copy(adapter.mContext, bean.getReply_content(), "已复制");
        }
        // The popup is dismissed only after the copy call returns.
        adapter.popupWindowHelper.dismiss();
    }
}
