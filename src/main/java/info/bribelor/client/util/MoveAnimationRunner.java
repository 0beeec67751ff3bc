/*
 * Replays one queued batch of move animations. Each MoveInfo's holder and from/to coordinates are
 * passed to animateMoveImpl, and the batch is then emptied and removed from mMovesList.
 */
package info.bribelor.client.util;

import java.util.ArrayList;

final class MoveAnimationRunner
        implements Runnable {
    final IMReadDefaultItemAnimator animator;
    final ArrayList moves;

    MoveAnimationRunner(IMReadDefaultItemAnimator animator, ArrayList list) {
        super();
        this.animator = animator;
        this.moves = list;
    }

    public final void run() {
        for (MoveInfo move : (ArrayList<MoveInfo>) moves) {
            this.animator.animateMoveImpl(move.holder, move.fromX, move.fromY, move.toX, move.toY);
        }
        // The clear waits until the loop has finished, since changing the list during iteration
        // throws ConcurrentModificationException.
        this.moves.clear();
        this.animator.mMovesList.remove(moves);
    }
}
