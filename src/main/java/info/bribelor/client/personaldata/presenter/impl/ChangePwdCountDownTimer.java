/*
 * Counts down on the change-password screen until another verification code may be requested,
 * using the presenter's codeView and context. Each tick shows the remaining seconds in a tip
 * colour that depends on the app's dark-theme flag. At the end, the view gets its retry label
 * back, becomes clickable and turns sky blue.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.os.CountDownTimer;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;

final class ChangePwdCountDownTimer extends CountDownTimer {

	final ChangePwdPresenterImpl presenter;

	public ChangePwdCountDownTimer(ChangePwdPresenterImpl presenter, long millisInFuture,
							  long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.presenter = presenter;
	}

	@Override
	public void onFinish() {
		presenter.codeView.setText("重新获取");
		presenter.codeView.setClickable(true);
		presenter.codeView.setTextColor(presenter.context.getResources().getColor(
				R.color.sky_blue));

	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the remainder, so 59,600 ms left shows 59.
		presenter.codeView.setText("重新获取(" + millisUntilFinished / 1000 + ")");
		if (IMReadApplication.darkTheme) {
			presenter.codeView.setTextColor(presenter.context.getResources().getColor(
					R.color.font_tip_color_dark));
		} else {
			presenter.codeView.setTextColor(presenter.context.getResources().getColor(
					R.color.font_tip_color));
		}
	}
}
