/*
 * Posted when a JSON reply with code 200 has a success field containing the success marker:
 * toasts, returns RESULT_OK and closes the hosting Activity that the context casts require.
 */
package info.bribelor.client.cmpay.bind;

import android.app.Activity;

import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.R;

final class BindSuccessRunnable implements Runnable {
    final CmPayBindPresenter presenter;

    BindSuccessRunnable(CmPayBindPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void run() {
        ToastUtils.showToast(R.string.rd_binder_success);
        ((Activity)presenter.context).setResult(Activity.RESULT_OK);
        ((Activity)presenter.context).finish();
    }
}
