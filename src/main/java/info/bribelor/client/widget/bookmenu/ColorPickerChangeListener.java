/*
 * Relays each new color from the color picker to the menu's callback, tagged with the menu's
 * colorType; the sender and picker arguments are not used, and nothing happens without a callback.
 */
package info.bribelor.client.widget.bookmenu;

import info.bribelor.client.widget.colorpicker.ColorChangeListener;
import info.bribelor.client.widget.colorpicker.ColorPicker;

final class ColorPickerChangeListener implements ColorChangeListener {
    final ColorPickerMenu menu;

    ColorPickerChangeListener(ColorPickerMenu menu1) {
        menu = menu1;
    }

    @Override
    public final void colorChanged(Object sender, ColorPicker picker, int newColor) {
        if (menu.callback != null) {
            menu.callback.onColorChange(menu.colorType, newColor);
        }
    }
}
