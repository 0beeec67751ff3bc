/*
 * Posted by OrderStatusCallback 500 ms after a status-2 check. It shows the payment-success toast,
 * returns the presenter's orderNo to the caller with result code 2012, and finishes the activity.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.content.Intent;

import com.ixlara.corelibrary.utils.ToastUtils;

final class PaySuccessRunnable implements Runnable {
    final OrderStatusCallback callback;

    PaySuccessRunnable(OrderStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ToastUtils.showToast("支付成功");
        Intent intent = new Intent();
        intent.putExtra("orderno", callback.presenter.orderNo);
        callback.presenter.activity.setResult(2012, intent);
        callback.presenter.activity.finish();
    }
}
