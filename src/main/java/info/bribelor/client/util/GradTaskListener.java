/*
 * Deferred step of TaskRewardHelper.getGrad: once the task list has arrived, it reruns the reward
 * check for the stored activity, task id, type and content id, without a completion callback.
 */
package info.bribelor.client.util;

import android.app.Activity;

final class GradTaskListener implements TaskListCallback {
    final Activity activity;
    final int taskId;
    final String type;
    final String contentId;

    GradTaskListener(Activity activityIn, int taskIdIn, String typeIn, String contentIdIn) {
        super();
        activity = activityIn;
        taskId = taskIdIn;
        type = typeIn;
        contentId = contentIdIn;
    }

    @Override public final void getTasklistover() {
        TaskRewardHelper.getGrad(activity, taskId, type, contentId, null);
    }
}
