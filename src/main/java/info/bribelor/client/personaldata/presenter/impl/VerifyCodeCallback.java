/*
 * Handles the reply to PayPresenter.PayaidouRoll, which submits the verification code. A server
 * error either resets the code timer or goes to the failure screen. JSON and network errors toast
 * a message and hide the dialog.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.vo.ErrorVo;

import java.util.Map;

import org.json.JSONObject;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;

final class VerifyCodeCallback implements JsonCallback {
    final PayPresenter presenter;
    final Map params;

    VerifyCodeCallback(PayPresenter presenter, Map params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public final void onErrorMsg(int code, ErrorVo obj) {
        Logger.i("jdoe-onErrorMsg" + obj.toString());
        presenter.view.hideTransLoadingDialog();
        if (obj != null) {
            switch (obj.getError_code()) {
                // Error 159 keeps the user on this screen. The countdown is cancelled, its
                // onFinish is run at once, and a code-failed toast is shown.
                case 159:
                    presenter.countDown.cancel();
                    presenter.countDown.onFinish();
                    ToastUtils.showToast("验证码失败");
                    break;
                default:
                    presenter.goToPayFailed();
            }
        }
    }

    @Override
    public final void onJsonError(int code, Object obj) {
        Logger.i("jdoe-onJsonError" + obj.toString());
        presenter.view.hideTransLoadingDialog();
        ToastUtils.showToast("异常，请重试");
    }

    @Override
    public final void onNetError(int code, String obj) {
        Logger.i("jdoe-onNetError" + obj.toString());
        ToastUtils.showToast("网络链接失败");
        presenter.view.hideTransLoadingDialog();
    }

    @Override
    public final void onSuccess(int code, JSONObject obj) {
        Logger.i("jdoe-onSuccess" + obj.toString());
        // Success does not hide the loading dialog, so checkAidouPay's request goes out while the
        // dialog is still shown; a non-200 code does nothing further.
        if (obj.optInt("code") == 200) {
            presenter.checkAidouPay(params);
        }
    }
}
