/*
 * Completes the noPrompt request. On success it hands the message and the row position captured at
 * request time to the view's noPromptDel. All three failure handlers are empty, so the view hears
 * nothing on failure.
 */
package info.bribelor.client.comments.presenter.impl;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.comments.bean.MsgBean;

import org.json.JSONObject;

final class NoPromptCallback implements JsonCallback {
    final MsgPresenterImpl presenter;
    final MsgBean msg;
    /**
     * Captured when noPrompt was called, so it refers to the row as it was at that time.
     */
    final int position;

    NoPromptCallback(MsgPresenterImpl msgPresenterImpl, MsgBean msgBean, int i) {
        this.presenter = msgPresenterImpl;
        this.msg = msgBean;
        this.position = i;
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
        Logger.i("dev-noPrompt=" + object);
        presenter.view.noPromptDel(msg, position);
    }
}
