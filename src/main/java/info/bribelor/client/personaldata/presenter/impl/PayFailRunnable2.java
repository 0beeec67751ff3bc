/*
 * Posted by PayCheckCallback 500 ms after a status-3 reply; it only toasts payment failed and
 * leaves presenter state alone.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.utils.ToastUtils;

final class PayFailRunnable2 implements Runnable {
    final PayCheckCallback callback;

    PayFailRunnable2(PayCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtils.showToast("支付失败");
    }
}
