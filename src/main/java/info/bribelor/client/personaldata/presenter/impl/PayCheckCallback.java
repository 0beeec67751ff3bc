/*
 * Handles each reply of the presenter's payment check and hides the loading dialog first in every
 * case. Server error replies retry the check on a fresh thread while pollCount is below 5, then
 * reset the counter and report failure. Network and JSON errors report failure at once. On success
 * the status field chooses success, failure or another poll.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.os.Handler;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONException;
import org.json.JSONObject;

final class PayCheckCallback implements JsonCallback {
    final PayPresenterImpl presenter;

    PayCheckCallback(PayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorMsg(int httpMethod, ErrorVo errorVo) {
        this.presenter.view.hideTransLoadingDialog();
        // Starting from 0, five error replies each bump pollCount and retry (0→1 … 4→5); the sixth
        // finds 5 and takes the reset path.
        if (this.presenter.pollCount < 5) {
            PayPresenterImpl payPresenterImpl = this.presenter;
            payPresenterImpl.pollCount = payPresenterImpl.pollCount + 1;
            new Thread(new PayPollRetryRunnable(this)).start();
            return;
        }
        // new Handler() binds to the looper of the thread running this callback.
        new Handler().postDelayed(new PayRetryResetRunnable(this), 500);
    }

    @Override
    public void onNetError(int httpMethod, String errorMsg) {
        this.presenter.view.hideTransLoadingDialog();
        ToastUtils.showToast("支付失败");
    }

    @Override
    public void onSuccess(int httpMethod, JSONObject rootObject) {
        this.presenter.view.hideTransLoadingDialog();
        try {
            JSONObject rootObject2 = new JSONObject(rootObject.toString());
            if (rootObject2.optInt("status") == 2) {
                new Handler().postDelayed(new PaySuccessRunnable2(this), 500);
            } else if (rootObject2.optInt("status") == 3) {
                new Handler().postDelayed(new PayFailRunnable2(this), 500);
            } else if (rootObject2.optInt("status") == 1) {
                // Status 1 polls again after 2 s without touching pollCount. Any other status only
                // hides the dialog.
                new Thread(new PayPollRunnable(this)).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onJsonError(int httpMethod, Object errorObj) {
        this.presenter.view.hideTransLoadingDialog();
        ToastUtils.showToast("支付失败");
    }
}
