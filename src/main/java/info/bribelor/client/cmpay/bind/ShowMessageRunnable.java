/*
 * Shows, on the handler's thread, the error text that doresultcode pulled from an HTML reply's
 * errorbox element.
 */
package info.bribelor.client.cmpay.bind;

import com.ixlara.corelibrary.utils.ToastUtils;

final class ShowMessageRunnable implements Runnable {
    final String error;
    final CmPayBindPresenter presenter;

    ShowMessageRunnable(CmPayBindPresenter presenter, String error) {
        this.presenter=presenter;
        this.error=error;
    }

    @Override
    public void run() {
        ToastUtils.showToast(error);
    }
}
