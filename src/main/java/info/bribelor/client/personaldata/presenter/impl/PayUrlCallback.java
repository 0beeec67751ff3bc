/*
 * Handles the add-order reply from PayPresenter.toInitPay. Errors hide the dialog and toast either
 * the server message or a generic text. On code 200, the success object decides the path. If it
 * has a pay_url, that page opens in WebViewActivity after the order identifiers are stored; if
 * not, the view switches to the verification frame.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.content.Intent;
import android.text.TextUtils;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.base.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;

final class PayUrlCallback implements JsonCallback {
    final PayPresenter presenter;

    PayUrlCallback(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onErrorMsg(int code, ErrorVo msg) {
        presenter.view.hideTransLoadingDialog();
        ToastUtils.showToast(msg.getError_msg());
    }

    @Override
    public final void onJsonError(int code, Object msg) {
        presenter.view.hideTransLoadingDialog();
        ToastUtils.showToast("异常");
    }

    @Override
    public final void onNetError(int code, String msg) {
        presenter.view.hideTransLoadingDialog();
        ToastUtils.showToast("网络错误");
    }

    @Override
    public final void onSuccess(int code, JSONObject msg) {
        presenter.view.hideTransLoadingDialog();
        try {
            JSONObject json = new JSONObject(msg.toString());
            int success = json.optInt("code");
            Logger.i("jdoe", "json = " + json);
            // Any other code ends silently after the dialog is hidden, including a missing code,
            // which optInt reads as 0.
            if (success == 200) {
                JSONObject payUrl = json.optJSONObject("success");
                if (!TextUtils.isEmpty(payUrl.optString("pay_url"))) {
                    String url = payUrl.getString("pay_url");
                    // These values are stored before the page opens because check() sends exactly
                    // these three as order_no, trade_no and trade_day.
                    presenter.orderNo = payUrl.optString("orderno");
                    presenter.tradeNo = payUrl.optString("tradeno");
                    presenter.tradeDay = payUrl.optString("trade_day");

                    Intent intent = new Intent();
                    intent.putExtra("Action", "recharge");
                    intent.putExtra("intent_title", "充值");
                    intent.putExtra("intent_url", url);
                    intent.setClass(presenter.activity, WebViewActivity.class);
                    // The page is started for result with request code 1012, which the activity
                    // receives back when the page returns.
                    presenter.activity.startActivityForResult(intent, 1012);
                } else {
                    presenter.view.showVerFram();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
