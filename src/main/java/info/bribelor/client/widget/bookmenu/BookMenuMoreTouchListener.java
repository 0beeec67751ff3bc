/*
 * Touch handler for the more-menu popup that closes the popup when a finger is lifted above the
 * content area with id pop_layout.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.MotionEvent;
import android.view.View;

import info.bribelor.client.R;

final class BookMenuMoreTouchListener implements View.OnTouchListener {
    final BookMenuMorePopupWindow window;
    final View anchorView;

    BookMenuMoreTouchListener(BookMenuMorePopupWindow window, View anchorView) {
        this.window = window;
        this.anchorView = anchorView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int outTop = this.anchorView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        // The area above pop_layout's top edge acts as the outside area; for example, with outTop
        // at 400 a release at y=350 dismisses the popup, while y=450 does not.
        if (event.getAction() == MotionEvent.ACTION_UP && y < outTop) {
            this.window.dismiss();
        }
        // Every touch is consumed, including touches that do not dismiss, so nothing passes
        // through to views underneath.
        return true;
    }
}
