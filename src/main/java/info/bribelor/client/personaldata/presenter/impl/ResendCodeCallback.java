/*
 * Handles the reply to PayPresenter.getCodeAgain. Every outcome logs and hides the loading dialog,
 * and server errors toast their message.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;

final class ResendCodeCallback implements JsonCallback {
    final PayPresenter presenter;

    ResendCodeCallback(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onErrorMsg(int code, ErrorVo obj) {
        Logger.i("jdoe-onSuccess" + obj.toString());
        ToastUtils.showToast(obj.getError_msg());
        presenter.view.hideTransLoadingDialog();
    }

    @Override
    public final void onJsonError(int code, Object obj) {
        Logger.i("jdoe-onSuccess" + obj.toString());
        presenter.view.hideTransLoadingDialog();
    }

    @Override
    public final void onNetError(int code, String obj) {
        Logger.i("jdoe-onSuccess" + obj.toString());
        presenter.view.hideTransLoadingDialog();
    }

    @Override
    public final void onSuccess(int code, JSONObject obj) {
        Logger.i("jdoe-onSuccess" + obj.toString());
        presenter.view.hideTransLoadingDialog();
        // Only a code of 200 starts the new 60-second timer created in getCodeAgain; any other
        // code leaves that timer unstarted.
        if (obj.optInt("code") == 200) {
            presenter.countDown.start();
        }
    }
}
