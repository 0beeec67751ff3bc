/*
 * Countdown that drives the splash ad and reads the activity's skippable flag to choose which
 * label to show. Each tick updates the seconds labels, and once fewer than four seconds remain it
 * reveals either the skip control or the non-skippable label. When the countdown finishes it
 * leaves the splash screen through gotoNextPage.
 */
package info.bribelor.client.activity;

import android.view.View;

import android.os.CountDownTimer;

final class SplashCountDownTimer extends CountDownTimer {

    final SplashActivity activity;

    public SplashCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.gotoNextPage();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (activity.skippable) {//是否可以跳过
            // Integer division gives whole seconds: 3999 ms gives 3, below 4, so the label
            // appears; 4000 ms gives 4, so it does not.
            if ((millisUntilFinished / 1000 < 4)) {
                if (activity.skipLl == null) {
                    return;
                }
                if (activity.skipLl.getVisibility() == View.GONE) {
                    activity.skipLl.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (millisUntilFinished / 1000 < 4) {
                if (activity.notTiaoguoTv == null) {
                    return;
                }
                if (activity.notTiaoguoTv.getVisibility() == View.GONE) {
                    activity.notTiaoguoTv.setVisibility(View.VISIBLE);
                }
            }
        }
        // The views are null once unbound, so the timer stops touching them.
        if (activity.time == null || activity.notTiaoguoTv == null) {
            return;
        }
        activity.time.setText(millisUntilFinished / 1000 + "S");
        activity.notTiaoguoTv.setText(millisUntilFinished / 1000 + "S");
    }
}
