/*
 * Reacts to bounce-effect state changes on the widget's scroll view to finish the pull-to-close
 * gesture. Every state change is logged. On bounce back (state 3) the close hint is removed, and
 * the close listener fires only if the drag had passed the threshold. Any state outside 1 to 3
 * also removes the hint.
 */
package info.bribelor.libraryinformation.article;

import com.ixlara.corelibrary.log.Logger;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollStateListener;

final class OverScrollStateListener implements IOverScrollStateListener {

    final SparkArticleWidget widget;

    OverScrollStateListener(SparkArticleWidget articleWidget) {
        this.widget = articleWidget;
    }

    @Override
    public final void onOverScrollStateChange(IOverScrollDecor decor , int oldState , int newState) {
        if (newState == 1) {
            Logger.e("onOverScrollStateChange STATE_DRAG_START_SIDE");
        } else if (newState == 2) {
            Logger.e("onOverScrollStateChange STATE_DRAG_END_SIDE");
        } else if (newState == 3) {
            Logger.e("onOverScrollStateChange STATE_BOUNCE_BACK");
            widget.removeCloseHint();
            // closeReady was set by updateCloseState during the drag, so releasing short of
            // dragThreshold only removes the hint.
            if (widget.closeReady && widget.closeListener != null) {
                widget.closeListener.OnViewClose();
            }
        } else {
            Logger.e("onOverScrollStateChange else");
            widget.removeCloseHint();
        }
    }
}
