/*
 * Runnable posted by CommentsListActivity for broadcast action 6. It requests a task reward using
 * commentId parsed as an int, then resets the activity's page to 1 and has its presenter reload
 * the list.
 */
package info.bribelor.client.comments;

import info.bribelor.client.util.TaskRewardHelper;

final class ZanRefreshTask implements Runnable {
    final String commentId;
    final CommentsListActivity activity;
    ZanRefreshTask(CommentsListActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }
    @Override
    public final void run() {
        // Integer.parseInt throws NumberFormatException for empty or non-numeric text, so
        // commentId must hold digits.
        TaskRewardHelper.getGrad(activity, Integer.parseInt(commentId), "" + activity.commentType, activity.contentId);
        activity.page=1;
        activity.presenter.refreshData();
    }
}
