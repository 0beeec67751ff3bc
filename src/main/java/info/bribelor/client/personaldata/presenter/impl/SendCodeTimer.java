/*
 * Counts down on the bind-phone screen until another verification code may be requested, updating
 * the presenter's codeButton. Each tick labels the button with the seconds left, in a tip colour
 * chosen by the app's dark-theme flag. On finish, the button gets its request label back, becomes
 * clickable and turns sky blue.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.os.CountDownTimer;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;

final class SendCodeTimer extends CountDownTimer {

    /**
     * Instance Fields
     */
    final BindPhonePresenterImpl presenter;


    public SendCodeTimer(BindPhonePresenterImpl presenter, long millisInFuture,
                         long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
        presenter.codeButton.setText("获取验证码");
        presenter.codeButton.setClickable(true);
        presenter.codeButton.setTextColor(presenter.context.getResources().getColor(
                R.color.sky_blue));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 4,999 ms left shows 4.
        presenter.codeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        if (IMReadApplication.darkTheme) {
            presenter.codeButton.setTextColor(presenter.context.getResources().getColor(
                    R.color.font_tip_color_dark));
        } else {
            presenter.codeButton.setTextColor(presenter.context.getResources().getColor(
                    R.color.font_tip_color));
        }
    }
}
