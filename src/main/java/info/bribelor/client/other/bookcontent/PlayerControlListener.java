/*
 * Controls listening from the listen menu: string actions pause, resume, quit or open helper
 * screens, and a timed mission schedules a ReadTimerCountDown that ends listening. The activity's
 * timerTask and listenType are the shared state. Any running countdown is cancelled before a new
 * one starts or before listening quits.
 */
package info.bribelor.client.other.bookcontent;

import com.ixlara.corelibrary.utils.AppUtils;
import com.ixlara.corelibrary.utils.ToastUtils;

import info.bribelor.client.util.UserSessionHelper;
import info.bribelor.client.widget.bookmenu.ListenControlListener;

final class PlayerControlListener implements ListenControlListener {
    final BookContentActivity activity;

    PlayerControlListener(final BookContentActivity owner_activity) {
        activity = owner_activity;
    }

    @Override
    public final void onControl(String action) {
        // Action strings not listed here have no effect.
        switch (action) {
            case "ACTION_DISMISS": {
                activity.clearFull();
                break;
            }
            case "ACTION_QUIT": {
                // Cancelling first keeps a pending countdown from firing onFinish after the user
                // has already quit.
                if (activity.timerTask != null) {
                    activity.timerTask.cancel();
                    activity.timerTask = null;
                }
                activity.listenType = 0;
                activity.readContentView.exitListen();
                break;
            }
            case "ACTION_START":
                activity.readContentView.continueListen();
                break;
            case "ACTION_STOP":
                activity.readContentView.stopListen();
                break;
            case "ACTION_IFLY_INSTALL":
                AppUtils.gotoTtsActivity(activity.activity);
                break;
            case "ACTION_GUIDE":
                UserSessionHelper.showListenTip(activity.activity);
                break;

        }
    }

    @Override
    public final void onHeardpotraiter(String obj) {

    }

    @Override
    public final void onSetTimeMission(int type) {
        activity.listenType = type;
        if (activity.timerTask != null) {
            activity.timerTask.cancel();
            activity.timerTask = null;
        }
        if (type != 0) {
            // type is in minutes. For example, type 15 gives 900000 ms with one tick per second,
            // and type 0 only cancels the timer.
            activity.timerTask = new ReadTimerCountDown(activity, 1000 * 60 * type, 1000);
            activity.timerTask.start();
            ToastUtils.showToast(type + "分钟后退出朗读");
        } else {
            ToastUtils.showToast("定时朗读关闭");
        }
    }

}
