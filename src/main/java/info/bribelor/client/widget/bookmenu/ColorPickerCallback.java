/*
 * Receives a color change together with its type, and the picker's dismissal.
 */
package info.bribelor.client.widget.bookmenu;

public interface ColorPickerCallback {
	void onColorChange(int i, int color);

	void onDismiss();
}
