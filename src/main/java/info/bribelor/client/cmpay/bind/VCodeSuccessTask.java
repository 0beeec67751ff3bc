/*
 * Runs on the presenter's handler after the code request. On success it shows a sent toast and
 * records the phone number as boundPhone. Otherwise it shows a failure toast and undoes the
 * countdown lock the same way VCodeFailureTask does.
 */
package info.bribelor.client.cmpay.bind;

import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.R;

final class VCodeSuccessTask implements Runnable {

	final SendVCodeThread thread;

	VCodeSuccessTask(SendVCodeThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		if (thread.mPresenter.pending == true) {
			ToastUtils.showToast(R.string.send_verification_success);
			// The phone number is read from the input at this point, not taken from the request.
			thread.mPresenter.boundPhone = thread.mPresenter.phoneInput.getText().toString();
		} else {
			ToastUtils.showToast(R.string.send_verification_failed);
			thread.mPresenter.countDownTimer.cancel();
			thread.mPresenter.getCodeButton.setClickable(true);
			thread.mPresenter.getCodeButton.setText(R.string.rd_get_filmwords);
			thread.mPresenter.phoneInput.setEnabled(true);

		}
	}
}
