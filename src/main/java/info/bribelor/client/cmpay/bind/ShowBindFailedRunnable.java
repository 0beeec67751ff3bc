/*
 * Posted by doresultcode when the bind reply is empty; only shows the bind-failed toast and leaves
 * the get-code button as it is.
 */
package info.bribelor.client.cmpay.bind;

import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.R;

final class ShowBindFailedRunnable implements Runnable {
    final CmPayBindPresenter presenter;

    ShowBindFailedRunnable(CmPayBindPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void run() {
        ToastUtils.showToast(R.string.rd_binder_failed);
    }
}
