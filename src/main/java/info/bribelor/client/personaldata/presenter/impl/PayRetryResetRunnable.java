/*
 * Runs once error retries are used up: it puts pollCount back to 0, so a later check gets five
 * retries again, and toasts payment failed.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.utils.ToastUtils;

final class PayRetryResetRunnable implements Runnable {
    final PayCheckCallback callback;

    PayRetryResetRunnable(PayCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.presenter.pollCount = 0;
        ToastUtils.showToast("支付失败");
    }
}
