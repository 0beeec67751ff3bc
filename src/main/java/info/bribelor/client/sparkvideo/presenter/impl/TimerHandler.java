/*
 * Delivers messages on the looper of the thread that built it and turns their what codes into view
 * calls: 1 hides the view, 2 shows the layout view, and other codes are ignored.
 */
package info.bribelor.client.sparkvideo.presenter.impl;

import android.os.Handler;
import android.os.Message;

final class TimerHandler extends Handler {
    final VideoTimerControllerImpl presenter;

    TimerHandler(VideoTimerControllerImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                presenter.view.hideView();
                break;
            case 2:
                presenter.view.showLayoutView();
                break;
        }
    }
}
