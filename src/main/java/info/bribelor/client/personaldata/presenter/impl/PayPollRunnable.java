/*
 * Started on a new thread by PayCheckCallback for a status-1 reply: it waits 2 s and calls check()
 * again, and an interrupt ends polling there.
 */
package info.bribelor.client.personaldata.presenter.impl;

final class PayPollRunnable implements Runnable {
    final PayCheckCallback callback;

    PayPollRunnable(PayCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            this.callback.presenter.check();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
