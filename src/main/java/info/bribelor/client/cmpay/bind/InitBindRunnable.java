/*
 * Fetches the bind entity for the account on a worker thread; both submit paths call setters on
 * it, so this must finish first.
 */
package info.bribelor.client.cmpay.bind;

final class InitBindRunnable implements Runnable {
    final CmPayBindPresenter presenter;

    InitBindRunnable(CmPayBindPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void run() {
        presenter.bindPayEntity = presenter.contentRequest.initBindPay(presenter.accountId);
    }
}
