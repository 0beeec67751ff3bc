/*
 * Reports the result of a comment delete. On success the view is given the comment, position and
 * type captured when the request was made. Every outcome shows a toast.
 */
package info.bribelor.client.comments.presenter.impl;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.comments.bean.CommentsBean$ContentBean;

import org.json.JSONObject;

final class DelCommentCallback implements JsonCallback {
    final CommentsListPresenterImpl presenter;
    final CommentsBean$ContentBean comment;
    final int position;
    final int type;

    DelCommentCallback(CommentsListPresenterImpl commentsListPresenterImpl, CommentsBean$ContentBean contentBean, int index, int commentType) {
        this.presenter = commentsListPresenterImpl;
        this.comment = contentBean;
        this.position = index;
        this.type = commentType;
    }

    @Override
    public final void onErrorMsg(int noChange, ErrorVo error) {
        // Shows the server's error message as sent.
        ToastUtils.showToast(error.getError_msg());
    }

    @Override
    public final void onJsonError(int noChange, Object object) {
        ToastUtils.showToast("删除失败");
    }

    @Override
    public final void onNetError(int noChange, String str) {
        ToastUtils.showToast("删除失败");
    }

    @Override
    public final void onSuccess(int noChange, JSONObject object) {
        Logger.i("delComments=" + object);
        // The view is told before the success toast, with the same position that was passed to
        // delComments; no list reload happens here.
        presenter.view.delCommentsSuccess(comment, position, type);
        ToastUtils.showToast("删除成功");
    }
}
