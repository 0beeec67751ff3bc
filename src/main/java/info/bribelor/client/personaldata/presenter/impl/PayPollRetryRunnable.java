/*
 * Started on a new thread by PayCheckCallback after an error reply while retries remain: it sleeps
 * 2 s, then calls check() again, and an interrupt skips the check.
 */
package info.bribelor.client.personaldata.presenter.impl;

final class PayPollRetryRunnable implements Runnable {
    final PayCheckCallback callback;

    PayPollRetryRunnable(PayCheckCallback callback) {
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
