/*
 * Replays one queued batch of change animations. Each ChangeInfo in the batch is passed to the
 * animator's animateChangeImpl, and the batch is then emptied and removed from mChangesList.
 */
package info.bribelor.client.util;

import java.util.ArrayList;

final class ChangeAnimationRunner
        implements Runnable {
    final IMReadDefaultItemAnimator animator;
    final ArrayList changes;

    ChangeAnimationRunner(IMReadDefaultItemAnimator animator, ArrayList list) {
        super();
        this.animator = animator;
        this.changes = list;
    }

    public final void run() {
        // The unchecked cast assumes every element is a ChangeInfo, so an element of any other
        // type throws ClassCastException when the loop reaches it.
        for (ChangeInfo change : (ArrayList<ChangeInfo>) changes) {
            this.animator.animateChangeImpl(change);
        }
        // Clearing happens after the loop, because modifying the list during the for-each would
        // throw ConcurrentModificationException.
        this.changes.clear();
        this.animator.mChangesList.remove(changes);
    }
}
