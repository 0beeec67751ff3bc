/*
 * Handles the reply to PayPresenter.getCode. Every outcome logs and hides the loading dialog, and
 * server errors also toast their message. A non-empty success string is parsed into the
 * TradeRecord that later payment and resend calls need, and only then does the countdown built in
 * getCode start.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.text.TextUtils;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.personaldata.model.TradeRecord;

import org.json.JSONObject;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;
import com.ixlara.corelibrary.utils.ToastUtils;

final class PhoneCodeCallback implements JsonCallback {
    final PayPresenter presenter;

    PhoneCodeCallback(PayPresenter presenter) {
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
        String json = obj.optString("success");
        // An empty or missing success value, which optString returns as an empty string, leaves
        // tradeOrder unchanged and the timer idle. toPayAidou then keeps asking for a code.
        if (!TextUtils.isEmpty(json)) {
            presenter.tradeOrder = JsonParser.getInstance().paserObjcet(json, TradeRecord.class);
            presenter.countDown.start();
        }
    }
}
