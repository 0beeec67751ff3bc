/*
 * Receives WeChat payment results: each launching or new intent is handed to the SDK, which calls
 * onResp. For a payment response it reads the result code and shows a matching message in the
 * result view. It then reports a fixed string to the static PayCallback if one is registered, and
 * finishes. Only codes 0, -2 and -1 are handled.
 */
package info.bribelor.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixlara.corelibrary.utils.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import info.bribelor.client.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private TextView resultView;
    /**
     * Static and shared across instances; set through setbackExcutor and not cleared in this
     * class.
     */
    private static PayCallback payCallback = null;

    public static void setbackExcutor(PayCallback excutor) {
        payCallback = excutor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pay_result);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: payment response
        if (resp.getType() == 5) {
            StringBuilder sb = new StringBuilder();
            sb.append("errCode=");
            sb.append(resp.errCode);
            // Looked up for each response from the layout set in onCreate.
            resultView = (TextView) findViewById(R.id.result_id);
            // 0 reports WECHATPAY_SUCCESS, -2 reports WECHATPAY_CANCEL with a toast, and -1
            // reports WECHATPAY_ERROR with a toast; any other code leaves the activity open with
            // no callback.
            if (resp.errCode == 0) {
                resultView.setText("成功");
                if (payCallback != null) {
                    payCallback.backData("WECHATPAY_SUCCESS");
                }
                finish();
            } else if (resp.errCode == -2) {
                resultView.setText("用户取消");
                ToastUtils.showToast("取消支付");
                if (payCallback != null) {
                    payCallback.backData("WECHATPAY_CANCEL");
                }
                finish();
            } else if (resp.errCode == -1) {
                resultView.setText("签名错误");
                ToastUtils.showToast("签名错误");
                if (payCallback != null) {
                    payCallback.backData("WECHATPAY_ERROR");
                }
                finish();
            }
        }
    }
}
