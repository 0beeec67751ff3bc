/*
 * Countdown for the payment screen's verification code, driving PayPresenter's codeInput and
 * codeView with colours from its Activity's resources. Each tick keeps both views unclickable and
 * shows the remaining whole seconds in the theme's tip colour. Finishing makes both clickable and
 * restores the get-again text in sky blue.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.os.CountDownTimer;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;

final class PayCountdownTimer extends CountDownTimer {
    final PayPresenter presenter;

    public PayCountdownTimer(PayPresenter presenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.presenter.codeInput.setClickable(false);
        this.presenter.codeView.setClickable(false);
        // Integer division truncates, so 59,400 ms left shows 重新获取(59).
        this.presenter.codeView.setText("重新获取(" + (millisUntilFinished / 1000) + ")");
        if (IMReadApplication.darkTheme) {
            this.presenter.codeView.setTextColor(this.presenter.activity.getResources().getColor(R.color.font_tip_color_dark));
        } else {
            this.presenter.codeView.setTextColor(this.presenter.activity.getResources().getColor(R.color.font_tip_color));
        }
    }

    @Override
    public void onFinish() {
        this.presenter.codeInput.setClickable(true);
        this.presenter.codeView.setClickable(true);
        this.presenter.codeView.setText(R.string.get_verification_again);
        this.presenter.codeView.setTextColor(this.presenter.activity.getResources().getColor(R.color.sky_blue));
    }
}
