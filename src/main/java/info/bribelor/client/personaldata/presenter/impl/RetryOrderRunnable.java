/*
 * Runs on a new thread after an error reply while retries remain. It sleeps 2000 ms, the same
 * delay PollOrderRunnable uses, and then calls check() again.
 */
package info.bribelor.client.personaldata.presenter.impl;

final class RetryOrderRunnable implements Runnable {
    final OrderStatusCallback callback;

    RetryOrderRunnable(OrderStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(2000);
            callback.presenter.check();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
