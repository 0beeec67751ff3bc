/*
 * Runs two payment paths whose callbacks write back into these package-private fields. toInitPay
 * creates an order, and PayUrlCallback either opens a pay page, storing the identifiers that
 * check() later polls with, or shows the verification frame. On the verification path, getCode
 * requests a code and stores the returned TradeRecord. toPayAidou then submits that code, and
 * VerifyCodeCallback chains into checkAidouPay when it succeeds.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import info.bribelor.client.personaldata.PayResultActivity;
import info.bribelor.client.personaldata.model.TradeRecord;
import info.bribelor.client.personaldata.presenter.CoinPayPresenter;
import info.bribelor.client.personaldata.view.VerificationFrameView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.widget.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.ToastUtils;

public final class PayPresenter implements CoinPayPresenter {
    Activity activity;
    int payType;
    VerificationFrameView view;
    String orderNo;
    String tradeNo;
    String tradeDay;
    /**
     * Set by PhoneCodeCallback once a code has been sent. PayaidouRoll and getCodeAgain read it,
     * and toPayAidou refuses to pay while it is null.
     */
    TradeRecord tradeOrder;
    MaterialEditText codeInput;
    /**
     * Rebuilt by getCode and getCodeAgain, but started only when the matching callback succeeds.
     * VerifyCodeCallback cancels it on error 159.
     */
    PayCountdownTimer countDown;
    TextView codeView;
    int retryCount;

    public PayPresenter(Activity activity, VerificationFrameView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Opens the result screen with the payment-failed message and ends this activity.
     * VerifyCodeCallback uses this for any error code other than 159.
     */
    final void goToPayFailed() {
        Bundle bundle = new Bundle();
        bundle.putString("result", "支付失败");
        Navigator.readyGoThenKill(activity, PayResultActivity.class, bundle);
    }

    private void addOrder(MaterialEditText phone, int productId) {
        String phoneNumber = phone.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("mobileNum", phoneNumber);
        params.put("productId", String.valueOf(productId));
        String url = ApiUrls.ADD_ORDER();
        HttpFactory.getInstance().post(null, url, 0, params, ApiUrls.getMapHeaders(null), new PayUrlCallback(this));
    }

    /**
     * Reuses the parameter map sent for code verification, so order_no, trade_no, trade_day and
     * verify_code all go to the check endpoint.
     */
    final void checkAidouPay(Map<String, String> p) {
        HttpFactory.getInstance().post(null, ApiUrls.PayAidouCheck(), 0, p, ApiUrls.getMapHeaders(null), new PayStatusCallback(this, p));
    }

    public final void PayaidouRoll(MaterialEditText codeView) {
        Map<String, String> p = new HashMap<>();
        p.put("order_no", tradeOrder.getOrderno());
        p.put("trade_no", tradeOrder.getTradeno());
        p.put("trade_day", tradeOrder.getTrade_day() + "");
        p.put("verify_code", codeView.getText().toString());
        HttpFactory.getInstance().post(null, ApiUrls.PayAidouVer(), 0, p, ApiUrls.getMapHeaders(null), new VerifyCodeCallback(this, p));
    }

    @Override
    public final void check() {
        Map<String, String> params = new HashMap<>();
        params.put("trade_no", tradeNo);
        params.put("trade_day", tradeDay);
        params.put("order_no", orderNo);
        String url = ApiUrls.CHECK_ORDER();
        HttpFactory.getInstance().post(null, url, 0, params, ApiUrls.getMapHeaders(null), new OrderStatusCallback(this));
    }

    @Override
    public final void getCode(String phone, int type, MaterialEditText codeView, TextView code) {
        view.showTransLoadingDialog();
        this.codeInput = codeView;
        this.codeView = code;
        // The timer is built here for 60000 ms with 1000 ms ticks, but PhoneCodeCallback starts it
        // only after the server answers.
        countDown = new PayCountdownTimer(this, 60000, 1000);
        Map<String, String> params = new HashMap<>();
        params.put("mobileNum", phone);
        params.put("productId", String.valueOf(type));
        HttpFactory.getInstance().post(null, ApiUrls.PayPhoneVerialfy(), 0, params, ApiUrls.getMapHeaders(null), new PhoneCodeCallback(this));
    }

    @Override
    public final void getCodeAgain(String phone, int type, MaterialEditText codeView, TextView code) {
        view.showTransLoadingDialog();
        // Resending identifies the pending trade by tradeOrder's trade number and day, so it needs
        // an earlier successful getCode.
        countDown = new PayCountdownTimer(this, 60000, 1000);
        Map<String, String> map = new HashMap<>();
        map.put("trade_no", tradeOrder.getTradeno());
        map.put("trade_day", tradeOrder.getTrade_day() + "");
        HttpFactory.getInstance().post(null, ApiUrls.PayAidouVerAgain(), 0, map, ApiUrls.getMapHeaders(null), new ResendCodeCallback(this));
    }

    @Override
    public final void start() {
    }

    @Override
    public final void toInitPay(MaterialEditText phone, int productId) {
        // An empty phone field stops here with a toast and sends no request. Whitespace-only input
        // passes this check and is then trimmed in addOrder.
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtils.showToast("请先输入手机号");
        } else {
            view.showTransLoadingDialog();
            addOrder(phone, productId);
        }
    }

    @Override
    public final void toPayAidou(MaterialEditText phone, MaterialEditText code, int payType) {
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtils.showToast("请先输入手机号");
        } else if (TextUtils.isEmpty(code.getText().toString()) || tradeOrder == null) {
            ToastUtils.showToast("请输入验证码");
        } else {
            this.payType = payType;
            view.showTransLoadingDialog();
            PayaidouRoll(code);
        }
    }
}
