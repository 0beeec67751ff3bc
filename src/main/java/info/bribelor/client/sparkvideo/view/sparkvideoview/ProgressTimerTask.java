/*
 * Timer-thread task that posts message 1000 to the view's handler instead of touching views
 * directly.
 */
package info.bribelor.client.sparkvideo.view.sparkvideoview;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {

    final CommonVideoView view;

    ProgressTimerTask(CommonVideoView videoView) {
        super();
        view = videoView;
    }

    @Override
    public final void run() {
        view.handler.sendEmptyMessage(1000);
    }
}
