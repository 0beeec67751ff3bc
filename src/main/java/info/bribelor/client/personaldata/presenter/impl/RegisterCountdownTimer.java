/*
 * Resend countdown for the register screen's code button, read from
 * RegisterPresenterImpl.codeButton, so that field must be set before start(). Ticks show the
 * remaining whole seconds in the theme's tip colour, and finishing makes the button clickable
 * again in sky blue.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.os.CountDownTimer;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;

final class RegisterCountdownTimer extends CountDownTimer {
    final RegisterPresenterImpl presenter;

    public RegisterCountdownTimer(RegisterPresenterImpl presenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Clickability is left alone here because getVerificationData already turned it off. With
        // 42,900 ms left it shows 重新获取(42).
        this.presenter.codeButton.setText("重新获取(" + (millisUntilFinished / 1000) + ")");
        if (IMReadApplication.darkTheme) {
            this.presenter.codeButton.setTextColor(this.presenter.context.getResources().getColor(R.color.font_tip_color_dark));
        } else {
            this.presenter.codeButton.setTextColor(this.presenter.context.getResources().getColor(R.color.font_tip_color));
        }
    }

    @Override
    public void onFinish() {
        this.presenter.codeButton.setText("重新获取");
        this.presenter.codeButton.setClickable(true);
        this.presenter.codeButton.setTextColor(this.presenter.context.getResources().getColor(R.color.sky_blue));
    }
}
