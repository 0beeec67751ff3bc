package info.bribelor.client.personaldata;

import android.app.Activity;

import info.bribelor.client.wxapi.PayCallback;

/**
 * What WeChat Pay answered for a coin package. Whether the order was paid is the server's to say,
 * so a reported success reloads the balance with that order; cancel and error leave it as it is.
 */
public class AiDouPayResultListener implements PayCallback {
    private final Activity activity;

    public AiDouPayResultListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void backData(String result) {
        if ("WECHATPAY_SUCCESS".equals(result) && activity instanceof AiDouActivity) {
            AiDouActivity aiDouActivity = (AiDouActivity) activity;
            aiDouActivity.presenter.loadData(aiDouActivity.outTradeNo);
        }
    }
}
