/*
 * Replays one queued batch of add animations on the item animator. Each holder in the batch is
 * passed to animateAddImpl, and the batch is then emptied and removed from the animator's
 * mAdditionsList of pending add batches.
 */
package info.bribelor.client.util;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

final class AddAnimationRunner
        implements Runnable {
    final IMReadDefaultItemAnimator animator;
    final ArrayList additions;

    AddAnimationRunner(IMReadDefaultItemAnimator animator, ArrayList list) {
        super();
        this.animator = animator;
        this.additions = list;
    }

    public final void run() {
        for (Object holder : additions) {
            // Every element must be a RecyclerView.ViewHolder, because an element of any other
            // type fails this cast with ClassCastException.
            this.animator.animateAddImpl((RecyclerView.ViewHolder) holder);
        }
        // The clear waits until the loop has finished, since changing the list while the for-each
        // walks it throws ConcurrentModificationException.
        this.additions.clear();
        this.animator.mAdditionsList.remove(additions);
    }
}
