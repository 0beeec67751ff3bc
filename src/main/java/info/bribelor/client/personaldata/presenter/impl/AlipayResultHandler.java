/*
 * Turns the Alipay SDK result posted by AlipayOrderRunnable (what 1, with the result map in obj)
 * into the next step of the payment flow on the handler's thread. The resultStatus string picks
 * the branch: some codes hand over to the presenter's check, and the rest only show a toast.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.personaldata.model.AlipayResult;

import java.util.Map;

final class AlipayResultHandler extends Handler {
    final PayPresenterImpl presenter;

    AlipayResultHandler(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                AlipayResult alipayResult = new AlipayResult((Map) msg.obj);
                alipayResult.getResult();
                String resultStatus = alipayResult.getResultStatus();
                // 9000, 8000 and 6004 are handled alike: show the loading dialog and call
                // presenter.check(), so that query settles the outcome rather than the SDK status
                // alone.
                if (TextUtils.equals(resultStatus, "9000")) {
                    this.presenter.view.showTransLoadingDialog();
                    this.presenter.check();
                    return;
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    this.presenter.view.showTransLoadingDialog();
                    this.presenter.check();
                    return;
                } else {
                    if (TextUtils.equals(resultStatus, "6004")) {
                        this.presenter.view.showTransLoadingDialog();
                        this.presenter.check();
                        return;
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showToast("取消支付");
                        return;
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        ToastUtils.showToast("支付失败");
                        return;
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastUtils.showToast("网络出错");
                        return;
                    } else {
                        ToastUtils.showToast("未知错误");
                        return;
                    }
                }
            // Messages with any other what value are ignored.
            default:
                return;
        }
    }
}
