/*
 * Touch handler on the popup's root layout that closes the popup when a finger lifts above that
 * layout's top edge.
 */
package info.bribelor.client.sparkarticle;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchDismissListener implements View.OnTouchListener {
    final FontSizePopup popup;

    PopupTouchDismissListener(FontSizePopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int topBounds = popup.container.getTop();
        int clickYCoordinate = (int) motionEvent.getY();

        // a touch released above the popup content closes the popup
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (clickYCoordinate < topBounds) {
                popup.dismiss();
            }
        }

        // Returning true claims every touch event that reaches the root layout, whether or not it
        // closes the popup.
        return true;
    }
}
