/*
 * Counts down ForgetPwdPresenterImpl's code label, reading codeView and context straight from the
 * presenter, so getVerificationData must have set codeView before start. Each tick shows a retry
 * label with the seconds left, colored by the dark-theme flag. onFinish restores the original
 * text, the sky-blue color and clickability.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.os.CountDownTimer;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;

final class CodeCountDownTimer extends CountDownTimer {
	final ForgetPwdPresenterImpl presenter;

	public CodeCountDownTimer(ForgetPwdPresenterImpl presenter,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.presenter = presenter;
	}

	@Override
	public final void onFinish() {
		presenter.codeView
				.setText("获取验证码");
		presenter.codeView.setClickable(true);
		presenter.codeView.setTextColor(presenter.context
				.getResources().getColor(R.color.sky_blue));
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Integer division drops the remainder, e.g. 59400 ms left shows as 59.
		presenter.codeView
				.setText("重新获取("
						+ millisUntilFinished
						/ 1000 + ")");
		// 颜色改变
		if (IMReadApplication.darkTheme) {
			presenter.codeView
					.setTextColor(presenter.context
							.getResources()
							.getColor(R.color.font_tip_color_dark));
		} else {
			presenter.codeView
					.setTextColor(presenter.context
							.getResources()
							.getColor(R.color.font_tip_color));
		}
	}

}
