/*
 * Runs on a new thread for a still-pending order (status 1). It sleeps 2000 ms and then calls
 * check() again; an interrupt skips the recheck.
 */
package info.bribelor.client.personaldata.presenter.impl;

final class PollOrderRunnable implements Runnable {
    final OrderStatusCallback callback;

    PollOrderRunnable(OrderStatusCallback callback) {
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
