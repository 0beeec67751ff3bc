/*
 * Loads one content item for a SparkInfoView and runs a one-second tick timer that hides the view
 * after a run of ticks. timestart schedules a TickTask on the shared Timer. The task raises
 * tickCount and, once it reaches its limit, resets it and posts message 1 through TimerHandler. A
 * click resets the count and posts message 2. A pause cancels the task and posts one of the two
 * messages.
 */
package info.bribelor.client.sparkvideo.presenter.impl;

import android.os.Handler;

import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.sparkvideo.presenter.VideoTimerController;
import info.bribelor.client.sparkvideo.view.SparkInfoView;
import info.bribelor.client.util.ApiUrls;

import java.util.Timer;
import java.util.TimerTask;

public final class VideoTimerControllerImpl implements VideoTimerController {

    private ContentEntity contentEntity;
    SparkInfoView view;
    /**
     * Shared with TickTask, which counts up to 5 and then posts a hide. Starting from 1, the hide
     * comes on the fifth run, four seconds after timestart because the first run has no delay, and
     * every five seconds after that.
     */
    int tickCount = 1;
    TimerTask task;
    private Timer timer = new Timer();
    /**
     * Built along with the controller, so its messages are handled on that thread's looper.
     */
    Handler handler = new TimerHandler(this);

    public VideoTimerControllerImpl(ContentEntity contentEntity, SparkInfoView view) {
        this.contentEntity = contentEntity;
        this.view = view;
    }

    @Override
    public final void loadData() {
        view.showLoading("");
        HttpFactory
                .getInstance()
                .get("", ApiUrls.getSparkArticleContent(contentEntity.getContent_id()), 0, null, ApiUrls
                        .getMapHeaders(null), new ContentLoadCallback(this));
    }

    @Override
    public final void timeDestry() {
        // Once cancelled, the Timer cannot schedule again, so timestart must not follow this call.
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public final void timePause(boolean stop) {
        // With no task yet, pause does nothing and posts no message; stop true posts a hide, false
        // posts a show.
        if (task != null) {
            task.cancel();
            if (stop) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    public final void timeRestart() {
    }

    @Override
    public final void  timestart() {
        // Each call makes a new task; any earlier task is replaced in the field but is not
        // cancelled here.
        task = new TickTask(this);
        timer.schedule(task, 0, 1000);
    }

    @Override
    public final void timetaskClick() {
        // Resetting to 1 restarts the count, so the next hide comes five ticks later.
        tickCount = 1;
        handler.sendEmptyMessage(2);
    }
}
