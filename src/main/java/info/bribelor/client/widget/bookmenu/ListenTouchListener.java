/*
 * Any touch on the view dismisses the menu's dialog if it is showing, and returning true consumes
 * the event, so the view's own touch handling does not run.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.MotionEvent;
import android.view.View;

final class ListenTouchListener implements View.OnTouchListener {
    final ListenBookMenu menu;

    ListenTouchListener(ListenBookMenu listenbookmenu) {
        menu = listenbookmenu;
    }

    @Override
    public final boolean onTouch(View viewGroup, MotionEvent event) {
        if (menu.dialog.isShowing()) {
            menu.dialog.dismiss();
        }
        return true;
    }
}
