/*
 * Finishes a comment post for CommentPosterImpl. Every outcome hides the loading state that
 * postData showed. Failures show a toast, and success passes the response's achieve string to the
 * view.
 */
package info.bribelor.client.comments.presenter.impl;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class PostCommentCallback implements JsonCallback {
    final CommentPosterImpl presenter;

    PostCommentCallback(CommentPosterImpl commentPosterImpl) {
        this.presenter = commentPosterImpl;
    }

    @Override
    public final void onErrorMsg(int i, ErrorVo errorVo) {
        presenter.view.hideLoading();
        // Shows the server's error message as sent.
        ToastUtils.showToast(errorVo.getError_msg());
    }

    @Override
    public final void onJsonError(int i, Object o) {
        Logger.e("str:onJsonError" + o);
        presenter.view.hideLoading();
        // JSON and network failures share the same fixed toast text.
        ToastUtils.showToast("您的操作太频繁了，休息一下吧");
    }

    @Override
    public final void onNetError(int i, String s) {
        presenter.view.hideLoading();
        Logger.e("str:" + s);
        ToastUtils.showToast("您的操作太频繁了，休息一下吧");
    }

    @Override
    public final void onSuccess(int i, JSONObject jsonObject) {
        Logger.e("str:" + jsonObject);
        presenter.view.hideLoading();
        // optString gives an empty string when achieve is absent.
        presenter.view.postSuccess(jsonObject.optString("achieve"));
    }
}
