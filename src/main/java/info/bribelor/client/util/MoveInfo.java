package info.bribelor.client.util;

import android.support.v7.widget.RecyclerView;

/**
 * One pending move of IMReadDefaultItemAnimator: the holder and the offsets it moves between.
 */
final class MoveInfo {
    public RecyclerView.ViewHolder holder;
    public int fromX, fromY;
    public int toX, toY;

    MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        this.holder = holder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
