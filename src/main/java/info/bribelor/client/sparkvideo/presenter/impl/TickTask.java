package info.bribelor.client.sparkvideo.presenter.impl;

import com.ixlara.corelibrary.log.Logger;

import java.util.TimerTask;

final class TickTask extends TimerTask {
    final VideoTimerControllerImpl presenter;

    TickTask(VideoTimerControllerImpl presenter) {
        this.presenter = presenter;
    }

    // Counts ticks and hides the layout once five have passed, then starts over.
    @Override
    public final void run() {
        Logger.e("alex==timer" + presenter.tickCount);
        // The first run comes at 0 ms, so the first hide lands on the fifth run at 4 s. Each hide
        // after that follows 5 s later.
        if (presenter.tickCount < 5) {
            presenter.tickCount++;
        } else {
            presenter.tickCount = 1;
            // run() is called on the Timer thread, so the hide is sent through the handler.
            presenter.handler.sendEmptyMessage(1);

        }
    }
}
