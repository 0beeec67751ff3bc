/*
 * Takes the chosen countdown in seconds, shows or hides the countdown text, stores the value on
 * the menu and passes it to the control listener.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

final class CountdownListener implements TimeControlCallback {
    final ListenBookMenu menu;

    CountdownListener(ListenBookMenu listenbookmenu) {
        menu = listenbookmenu;
    }

    @Override
    public final void ControlTime(int second) {
        com.ixlara.corelibrary.log.Logger.e(second + " ControlTime");
        // Zero means no timer: the text becomes INVISIBLE, so it keeps its space, and 0 is still
        // stored and sent on.
        if (second != 0) {
            menu.txtCountdown.setVisibility(View.VISIBLE);
            menu.txtCountdown.setText(String.valueOf(second));
        } else {
            menu.txtCountdown.setVisibility(View.INVISIBLE);
        }
        menu.countdown = second;
        menu.controlListener.onSetTimeMission(second);
    }
}
