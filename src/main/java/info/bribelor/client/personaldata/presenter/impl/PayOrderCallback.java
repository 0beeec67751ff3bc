/*
 * Callback for a pay-order request made by PayPresenterImpl. Every outcome logs and hides the
 * loading dialog. A successful reply is also parsed into a WxPayOrder, which the host's view
 * receives through payOrder. Errors show the user nothing beyond closing the dialog.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.personaldata.model.WxPayOrder;

import org.json.JSONObject;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonParser;

final class PayOrderCallback implements JsonCallback {
    final PayPresenterImpl host;

    PayOrderCallback(PayPresenterImpl host) {
        this.host = host;
    }

    @Override
    public final void onErrorMsg(int tag, ErrorVo obj) {
        Logger.i("rroe-onErrorMsg=" + tag + "=obj=" + obj);
        host.view.hideTransLoadingDialog();
    }

    @Override
    public final void onJsonError(int tag, Object obj) {
        Logger.i("rroe-onJsonError=" + tag + "=obj=" + obj);
        host.view.hideTransLoadingDialog();
    }

    @Override
    public final void onNetError(int tag, String obj) {
        Logger.i("rroe-onNetError=" + tag + "=obj=" + obj);
        host.view.hideTransLoadingDialog();
    }

    @Override
    public final void onSuccess(int tag, JSONObject obj) {
        Logger.i("rroe-onSuccess=" + obj);
        // The order object is read from the success key of the reply. The view receives payOrder
        // before the dialog is hidden.
        WxPayOrder wxPayOrder = JsonParser.getInstance().paserObjcet(obj.optJSONObject("success"), WxPayOrder.class);
        host.view.payOrder(wxPayOrder);
        host.view.hideTransLoadingDialog();
    }
}
