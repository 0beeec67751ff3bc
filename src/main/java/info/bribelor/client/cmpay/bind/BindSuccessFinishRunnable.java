/*
 * Posted when an HTML bind reply contains the success marker: shows the success toast, sets
 * RESULT_OK and finishes the presenter's context, which must be an Activity for the casts to hold.
 */
package info.bribelor.client.cmpay.bind;

import android.app.Activity;

import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.R;

final class BindSuccessFinishRunnable implements Runnable {
    final CmPayBindPresenter presenter;

    BindSuccessFinishRunnable(CmPayBindPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void run() {
        ToastUtils.showToast(R.string.rd_binder_success);
        ((Activity)presenter.context).setResult(Activity.RESULT_OK);
        ((Activity)presenter.context).finish();
    }
}
