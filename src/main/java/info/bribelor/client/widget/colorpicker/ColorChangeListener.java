package info.bribelor.client.widget.colorpicker;

/**
 * Told of each colour the user picks on a {@link ColorPicker}; sender is the picker that changed.
 */
public interface ColorChangeListener {
    void colorChanged(Object sender, ColorPicker picker, int newColor);
}
