/*
 * Handles one reply of a payment status query and keeps that query's request parameters. Status 2
 * opens PayResultActivity with a success bundle and status 3 with a failure bundle, and each
 * closes the current Activity. Status 1 repeats the query through checkAidouPay with the same
 * parameters. Errors log and hide the loading dialog, and server and network errors also toast.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.os.Bundle;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.personaldata.PayResultActivity;
import info.bribelor.client.util.Navigator;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class PayStatusCallback implements JsonCallback {
    final PayPresenter presenter;
    /**
     * The query's parameter map: order_no is read from it for the result screen, and the whole map
     * is reused for re-queries.
     */
    final Map params;

    PayStatusCallback(PayPresenter presenter, Map map) {
        this.presenter = presenter;
        this.params = map;
    }

    @Override
    public void onErrorMsg(int httpMethod, ErrorVo errorVo) {
        Logger.i("zhangsan-onErrorMsg" + errorVo.toString());
        ToastUtils.showToast(errorVo.getError_msg());
        this.presenter.view.hideTransLoadingDialog();
    }

    @Override
    public void onNetError(int httpMethod, String errorMsg) {
        Logger.i("zhangsan-onNetError" + errorMsg.toString());
        ToastUtils.showToast("网络链接失败");
        this.presenter.view.hideTransLoadingDialog();
    }

    @Override
    public void onSuccess(int httpMethod, JSONObject rootObject) {
        Logger.i("zhangsan-onSuccess" + rootObject.toString());
        if (rootObject.optInt("status") == 2) {
            this.presenter.view.hideTransLoadingDialog();
            try {
                // optString returns an empty string for a missing key, so every bundle entry below
                // is always set. The order number is the one this query asked about.
                JSONObject rootObject2 = new JSONObject(rootObject.toString());
                Bundle bundle = new Bundle();
                bundle.putString("result", "支付成功");
                bundle.putString("payNum", rootObject2.optString("product_price"));
                bundle.putString("trade_day", rootObject2.optString("date"));
                bundle.putString("orderno", (String) this.params.get("order_no"));
                bundle.putString("achieve", rootObject2.optString("achieve"));
                // The success and failure branches share request code 10016.
                Navigator.readyGoForResult(this.presenter.activity, PayResultActivity.class, 10016, bundle);
                this.presenter.activity.finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The failure bundle carries only the result text.
        if (rootObject.optInt("status") == 3) {
            this.presenter.view.hideTransLoadingDialog();
            Bundle bundle = new Bundle();
            bundle.putString("result", "支付失败");
            Navigator.readyGoForResult(this.presenter.activity, PayResultActivity.class, 10016, bundle);
            this.presenter.activity.finish();
        }
        // Re-queries at once, with no delay or count in this class, and the loading dialog stays
        // shown meanwhile.
        if (rootObject.optInt("status") == 1) {
            this.presenter.checkAidouPay(this.params);
        }
    }

    @Override
    public void onJsonError(int httpMethod, Object errorObj) {
        Logger.i("zhangsan-onJsonError" + errorObj.toString());
        this.presenter.view.hideTransLoadingDialog();
    }
}
