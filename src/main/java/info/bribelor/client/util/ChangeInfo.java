/*
 * Holds one change animation: the holder being replaced, the holder replacing it, and start and
 * end coordinates. The two private constructors chain into each other. Code in the package can
 * only reach them through the seven-argument constructor, which ignores its final byte and
 * forwards the rest.
 */
package info.bribelor.client.util;

import android.support.v7.widget.RecyclerView;

final class ChangeInfo {
    /**
     * These fields are public and mutable, so any code in the package can reassign the holders or
     * coordinates after construction.
     */
    public RecyclerView.ViewHolder newHolder;
    public RecyclerView.ViewHolder oldHolder;
    public int fromX, fromY;
    public int toX, toY;

    private ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
    }

    private ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                       int fromX, int fromY, int toX, int toY) {
        this(oldHolder, newHolder);
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }

    // Package-visible entry point; the trailing byte only distinguishes the signature
    ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
               int fromX, int fromY, int toX, int toY, byte unused) {
        this(oldHolder, newHolder, fromX, fromY, toX, toY);
    }

    public final String toString() {
        // Prints both holders through their own toString, followed by the four coordinates.
        return "ChangeInfo{"
                + "oldHolder=" + this.oldHolder + ", newHolder=" + this.newHolder + ", fromX="
                + this.fromX + ", fromY=" + this.fromY + ", toX=" + this.toX + ", toY=" +
                this.toY + '}';
    }
}
