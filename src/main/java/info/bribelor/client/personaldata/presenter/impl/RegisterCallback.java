/*
 * Handles the register request's reply. Success saves the returned user JSON through
 * UserSessionHelper.saveUserDb with the flag true, then closes the register screen. A server error
 * toasts its message. Network and JSON errors are dropped silently and leave the screen as it is.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.util.UserSessionHelper;

import org.json.JSONObject;

final class RegisterCallback implements JsonCallback {
    final RegisterPresenterImpl presenter;

    RegisterCallback(RegisterPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorMsg(int httpMethod, ErrorVo errorVo) {
        ToastUtils.showToast(errorVo.getError_msg());
    }

    @Override
    public void onSuccess(int httpMethod, JSONObject rootObject) {
        UserSessionHelper.saveUserDb(this.presenter.context, rootObject, true);
        this.presenter.view.finishActivity();
    }

    @Override
    public void onNetError(int httpMethod, String errorMsg) {
    }

    @Override
    public void onJsonError(int httpMethod, Object errorObj) {
    }
}
