/*
 * Defers CommentsListActivity.scrollToPosition so that showList can post it on a Handler with a
 * delay after binding.
 */
package info.bribelor.client.comments;

final class ScrollToPositionTask implements Runnable {
    final int position;
    final CommentsListActivity activity;

    ScrollToPositionTask(CommentsListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        activity.scrollToPosition(position);
    }
}
