/*
 * Posted by PayCheckCallback 500 ms after a status-2 reply: it toasts payment succeeded, then
 * calls the presenter's loadData with an empty string.
 */
package info.bribelor.client.personaldata.presenter.impl;

import com.ixlara.corelibrary.utils.ToastUtils;

final class PaySuccessRunnable2 implements Runnable {
    final PayCheckCallback callback;

    PaySuccessRunnable2(PayCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtils.showToast("支付成功");
        this.callback.presenter.loadData("");
    }
}
