/*
 * Countdown for timed listening. Each tick pushes the formatted remaining time into the listen
 * menu. On finish it clears the menu timer, dismisses the menu, exits listening if it is still
 * active and resets listenType to 0.
 */
package info.bribelor.client.other.bookcontent;

import com.ixlara.corelibrary.log.Logger;
import android.os.CountDownTimer;

final class ReadTimerCountDown extends CountDownTimer {
    final BookContentActivity activity;

    public ReadTimerCountDown(final BookContentActivity owner_activity,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = owner_activity;
    }

    @Override
    public final void onFinish() {
        if (activity.listenMenu != null) {
            activity.listenMenu.upTimer("");
            activity.listenMenu.dismiss();
            activity.clearFull();
        }
        // The exit only runs when listening is still active, since the user may have stopped it
        // before the timer ran out.
        if (activity.readContentView != null && activity.readContentView.IsListen()) {
            activity.readContentView.exitListen();
        }
        activity.listenType = 0;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (activity.listenMenu != null) {
            String time = activity.formatTime(millisUntilFinished);
            Logger.e("time:" + time);
            activity.listenMenu.upTimer(time);
        }
    }

}
