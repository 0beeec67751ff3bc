/*
 * Posted when no bind entity exists: it stops the countdown and restores the get-code button and
 * phone input, without showing a message.
 */
package info.bribelor.client.cmpay.bind;

import info.bribelor.client.R;

final class VCodeFailureTask implements Runnable {

	final SendVCodeThread thread;

	VCodeFailureTask(SendVCodeThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		// Cancelling first keeps a later tick from relabelling the button after it has been reset.
		thread.mPresenter.countDownTimer.cancel();
		thread.mPresenter.getCodeButton.setClickable(true);
		thread.mPresenter.getCodeButton.setText(R.string.rd_get_filmwords);
		thread.mPresenter.phoneInput.setEnabled(true);
	}
}
