/*
 * Tracks the overscroll offset while dragging and drives the close hint: a negative offset shows
 * the hint if it is absent, then marks close as ready or not ready by comparing the drag against
 * dragThreshold.
 */
package info.bribelor.libraryinformation.article;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollUpdateListener;

final class OverScrollUpdateListener implements IOverScrollUpdateListener {

    final SparkArticleWidget widget;

    OverScrollUpdateListener(SparkArticleWidget articleWidget) {
        this.widget = articleWidget;
    }

    @Override
    public final void onOverScrollUpdate(IOverScrollDecor decor , int state , float offset) {
        if (offset < 0 && widget.closeLayout == null) {
            widget.showCloseHint();
        }
        // This also runs in the same call that created the hint, because closeLayout is now set.
        // For example, with dragThreshold 144, an offset of -150 marks close as ready and -100
        // clears it; offsets of zero or more change nothing.
        if (offset < 0 && widget.closeLayout != null && Math.abs(offset) > widget.dragThreshold) {
            widget.updateCloseState(true);
        } else if (offset < 0 && widget.closeLayout != null && Math.abs(offset) <= widget.dragThreshold) {
            widget.updateCloseState(false);
        }
    }
}
