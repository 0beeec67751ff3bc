/*
 * Runs on the presenter's handler after a failed or unparseable JSON bind reply: makes the
 * get-code button clickable again, restores its label and shows the bind-failed toast.
 */
package info.bribelor.client.cmpay.bind;

import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.R;

final class BindFailedResetRunnable implements Runnable {
    final CmPayBindPresenter presenter;

    BindFailedResetRunnable(CmPayBindPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void run() {
        presenter.getCodeButton.setClickable(true);
        presenter.getCodeButton.setText(R.string.rd_get_filmwords);
        ToastUtils.showToast(R.string.rd_binder_failed);
    }
}
