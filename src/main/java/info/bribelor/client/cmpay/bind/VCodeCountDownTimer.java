/*
 * Countdown for the get-code button on CmPayBindPresenter. On each tick it relabels the button
 * with the seconds left and a color chosen by theme. When done it restores the button's click,
 * label and sky-blue color and re-enables the phone input.
 */
package info.bribelor.client.cmpay.bind;

import android.os.CountDownTimer;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;

/**
 * 获取验证码按钮的倒计时。
 */
final class VCodeCountDownTimer extends CountDownTimer {
    final CmPayBindPresenter mPresenter;

    public VCodeCountDownTimer(CmPayBindPresenter presenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mPresenter = presenter;
    }

    @Override
    public void onFinish() {
        // Re-enables the button and the phone input once the countdown ends.
        mPresenter.getCodeButton.setClickable(true);
        mPresenter.getCodeButton.setText(R.string.rd_get_filmwords);
        mPresenter.phoneInput.setEnabled(true);
        mPresenter.getCodeButton.setTextColor(mPresenter.context.getResources().getColor(R.color.sky_blue));

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are millis divided by 1000 with the fraction dropped; for example 59,800 ms left
        // shows 重新获取(59).
        mPresenter.getCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        // The dark-theme flag is read again on each tick, so a theme change shows on the next
        // tick.
        if (IMReadApplication.darkTheme) {
            mPresenter.getCodeButton.setTextColor(mPresenter.context.getResources().getColor(R.color.font_tip_color_dark));
        } else {
            mPresenter.getCodeButton.setTextColor(mPresenter.context.getResources().getColor(R.color.font_tip_color));
        }
    }
}
