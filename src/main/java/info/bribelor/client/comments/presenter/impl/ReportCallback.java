/*
 * Answers a report request with a success toast. All three failure handlers are empty, so a failed
 * report shows the user nothing.
 */
package info.bribelor.client.comments.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class ReportCallback implements JsonCallback {
    final CommentsListPresenterImpl presenter;

    ReportCallback(CommentsListPresenterImpl commentsListPresenterImpl) {
        this.presenter = commentsListPresenterImpl;
    }

    @Override
    public final void onErrorMsg(int noChange, ErrorVo error) {

    }

    @Override
    public final void onJsonError(int noChange, Object object) {

    }

    @Override
    public final void onNetError(int noChange, String str) {

    }

    @Override
    public final void onSuccess(int noChange, JSONObject object) {
        // The response body is not read.
        ToastUtils.showToast("举报成功");
    }
}
