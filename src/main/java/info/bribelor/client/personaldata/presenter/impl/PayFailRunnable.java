/*
 * Posted by OrderStatusCallback 500 ms after a status-3 check. It only shows the payment-failed
 * toast and leaves the presenter untouched.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.utils.ToastUtils;

final class PayFailRunnable implements Runnable {
    final OrderStatusCallback callback;

    PayFailRunnable(OrderStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ToastUtils.showToast("支付失败");
    }
}
