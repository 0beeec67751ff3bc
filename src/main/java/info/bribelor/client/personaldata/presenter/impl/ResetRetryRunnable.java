/*
 * Posted once OrderStatusCallback runs out of retries. It zeroes retryCount so a later check gets
 * five retries again, and shows the payment-failed toast.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.utils.ToastUtils;

final class ResetRetryRunnable implements Runnable {
    final OrderStatusCallback callback;

    ResetRetryRunnable(OrderStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.presenter.retryCount = 0;
        ToastUtils.showToast("支付失败");
    }
}
