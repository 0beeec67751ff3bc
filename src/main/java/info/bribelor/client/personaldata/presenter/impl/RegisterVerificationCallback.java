/*
 * Finishes a register code request. Success starts the 60 s countdown. A server, network or JSON
 * error makes the code button clickable again so the user can retry at once, and only the server
 * error shows a toast.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.widget.TextView;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class RegisterVerificationCallback implements JsonCallback {
    /**
     * The same TextView that getVerificationData stored in presenter.codeButton and made
     * unclickable.
     */
    final TextView code;
    final RegisterCountdownTimer timer;
    final RegisterPresenterImpl presenter;

    RegisterVerificationCallback(RegisterPresenterImpl presenter, RegisterCountdownTimer countdownTimer, TextView textView) {
        this.presenter = presenter;
        this.timer = countdownTimer;
        this.code = textView;
    }

    @Override
    public void onErrorMsg(int httpMethod, ErrorVo errorVo) {
        this.code.setClickable(true);
        ToastUtils.showToast(errorVo.getError_msg());
        Logger.i(errorVo.getError_msg());
    }

    @Override
    public void onNetError(int httpMethod, String errorMsg) {
        this.code.setClickable(true);
        Logger.i(errorMsg);
    }

    @Override
    public void onSuccess(int httpMethod, JSONObject rootObject) {
        Logger.i(rootObject);
        // The countdown begins only here, so the button stays unclickable until the timer's
        // onFinish.
        this.timer.start();
    }

    @Override
    public void onJsonError(int httpMethod, Object errorObj) {
        this.code.setClickable(true);
        Logger.i(errorObj);
    }
}
