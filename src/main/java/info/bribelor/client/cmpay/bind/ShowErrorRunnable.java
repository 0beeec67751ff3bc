/*
 * Posted for type 55 results: toasts the result text and undoes what getVeriFy set up, stopping
 * the countdown, re-enabling the phone field and restoring the get-code button's label,
 * clickability and sky-blue colour.
 */
package info.bribelor.client.cmpay.bind;

import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.R;

final class ShowErrorRunnable implements Runnable {
    final Object result;
    final CmPayBindPresenter presenter;

    ShowErrorRunnable(CmPayBindPresenter presenter, Object result) {
        this.presenter=presenter;
        this.result=result;
    }

    @Override
    public void run() {
        ToastUtils.showToast(result.toString());
        // Relies on getVeriFy having set countDownTimer, phoneInput and getCodeButton.
        presenter.countDownTimer.cancel();
        presenter.getCodeButton.setClickable(true);
        presenter.getCodeButton.setText(R.string.rd_get_filmwords);
        presenter.phoneInput.setEnabled(true);
        presenter.getCodeButton.setTextColor(presenter.context.getResources().getColor(R.color.sky_blue));
    }
}
