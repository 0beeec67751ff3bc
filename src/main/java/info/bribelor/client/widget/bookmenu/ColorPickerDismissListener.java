/*
 * When the picker dialog is dismissed, tells the menu's callback through onDismiss; if no callback
 * is set, nothing happens.
 */
package info.bribelor.client.widget.bookmenu;

import android.content.DialogInterface;

final class ColorPickerDismissListener implements DialogInterface.OnDismissListener {
    final ColorPickerMenu menu;

    ColorPickerDismissListener(ColorPickerMenu colorpickermenu) {
        menu = colorpickermenu;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (menu.callback != null) {
            menu.callback.onDismiss();
        }
    }
}
