/*
 * Reports a like or unlike result. On success the view's zanSuccess gets the flag, comment id and
 * int type captured when ZanMethods sent the request. Failures only show a toast.
 */
package info.bribelor.client.comments.presenter.impl;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class ZanCallback implements JsonCallback {
    final CommentsListPresenterImpl presenter;
    final boolean isZan;
    final String commentId;
    final int commentType;

    ZanCallback(CommentsListPresenterImpl commentsListPresenterImpl, boolean z, String str, int i) {
        this.presenter = commentsListPresenterImpl;
        this.isZan = z;
        this.commentId = str;
        this.commentType = i;
    }

    @Override
    public final void onErrorMsg(int noChange, ErrorVo error) {
        // Shows the server's error text as sent; the view is not called on any failure.
        ToastUtils.showToast(error.getError_msg());
    }

    @Override
    public final void onJsonError(int noChange, Object object) {
        ToastUtils.showToast("您的操作太频繁了，休息一下吧");
    }

    @Override
    public final void onNetError(int noChange, String str) {
        ToastUtils.showToast("您的操作太频繁了，休息一下吧");
    }

    @Override
    public final void onSuccess(int noChange, JSONObject object) {
        Logger.i("CommentsAdapter=" + object);
        // Both branches pass isZan through exactly as it was given to ZanMethods.
        if (isZan) {
            presenter.view.zanSuccess(true, commentId, commentType);
        } else {
            presenter.view.zanSuccess(false, commentId, commentType);
        }
    }
}
