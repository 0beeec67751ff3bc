/*
 * Handles the reply to a verification-code request on the bind-phone screen. Every failure makes
 * the send button clickable again so the user can retry. Only a server error message is also shown
 * as a toast, while parse and network errors are just logged. A success logs the reply and starts
 * SendCodeTimer.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.widget.TextView;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class SendCodeCallback implements JsonCallback {
    /**
     * Instance Fields
     */
    final BindPhonePresenterImpl presenter;

    final TextView sendButton;

    final SendCodeTimer timer;

    SendCodeCallback(BindPhonePresenterImpl presenter, SendCodeTimer timer,
                     TextView sendButton) {
        this.presenter = presenter;
        this.timer = timer;
        this.sendButton = sendButton;
    }

    @Override
    public void onErrorMsg(int what, ErrorVo obj) {
        sendButton.setClickable(true);
        ToastUtils.showToast(obj.getError_msg());
        Logger.i(obj.getError_msg());
    }

    @Override
    public void onJsonError(int what, Object obj) {
        sendButton.setClickable(true);
        Logger.i(obj);
    }

    @Override
    public void onNetError(int what, String msg) {
        sendButton.setClickable(true);
        Logger.i(msg);
    }

    @Override
    public void onSuccess(int what, JSONObject json) {
        Logger.i(json);
        // The button's clickable state is not changed here; SendCodeTimer.onFinish makes
        // presenter.codeButton clickable when the countdown ends.
        timer.start();
    }
}
