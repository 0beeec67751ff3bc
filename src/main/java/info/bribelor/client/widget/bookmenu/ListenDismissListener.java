/*
 * When the listen dialog is dismissed, sends the action string ACTION_DISMISS to the menu's
 * control listener through onControl; the dialog argument is not used.
 */
package info.bribelor.client.widget.bookmenu;

import android.content.DialogInterface;

final class ListenDismissListener implements DialogInterface.OnDismissListener {
    final ListenBookMenu menu;

    ListenDismissListener(ListenBookMenu listenbookmenu) {
        menu = listenbookmenu;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        menu.controlListener.onControl("ACTION_DISMISS");
    }
}
