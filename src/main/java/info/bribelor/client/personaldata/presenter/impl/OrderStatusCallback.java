/*
 * Handles replies to PayPresenter.check(), which polls an order's payment status. Status 2 and
 * status 3 post the success and failure runnables to run after 500 ms, and status 1 schedules
 * another check on a new thread. Error-message replies retry through the presenter's shared
 * retryCount. JSON and network errors end the flow with a payment-failed toast.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.os.Handler;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixlara.corelibrary.utils.ToastUtils;

final class OrderStatusCallback implements JsonCallback {
    final PayPresenter presenter;

    OrderStatusCallback(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onErrorMsg(int code, ErrorVo obj) {
        presenter.view.hideTransLoadingDialog();
        // Retries while retryCount is 0 to 4, so five consecutive error replies trigger five
        // rechecks; the sixth posts ResetRetryRunnable, which zeroes the count.
        if (presenter.retryCount < 5) {
            presenter.retryCount = presenter.retryCount + 1;
            new Thread(new RetryOrderRunnable(this)).start();
        } else {
            new Handler().postDelayed(new ResetRetryRunnable(this), 500);
        }
    }

    @Override
    public final void onJsonError(int code, Object obj) {
        presenter.view.hideTransLoadingDialog();
        ToastUtils.showToast("支付失败");
    }

    @Override
    public final void onNetError(int code, String obj) {
        presenter.view.hideTransLoadingDialog();
        ToastUtils.showToast("支付失败");
    }

    @Override
    public final void onSuccess(int code, JSONObject obj) {
        presenter.view.hideTransLoadingDialog();
        try {
            JSONObject json = new JSONObject(obj.toString());
            if (json.optInt("status") == 2) {
                new Handler().postDelayed(new PaySuccessRunnable(this), 500);
            } else if (json.optInt("status") == 3) {
                new Handler().postDelayed(new PayFailRunnable(this), 500);
            } else if (json.optInt("status") == 1) {
                new Thread(new PollOrderRunnable(this)).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
