/*
 * Relays seek bar movements from the font size popup to a FontSizeListener, passing the step
 * number unchanged; the touch tracking callbacks do nothing.
 */
package info.bribelor.client.sparkarticle;

import android.widget.SeekBar;

final class PopupSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FontSizeListener listener;
    final FontSizePopup popup;

    PopupSeekBarListener(FontSizePopup popup, FontSizeListener fontSizeListener) {
        this.popup = popup;
        listener = fontSizeListener;
    }

    @Override
    public final void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {

        // Changes made in code, such as setProgress, are ignored, so only user drags reach the
        // listener. A null listener turns those drags into no-ops.
        if (fromUser) {
            if (listener != null) {
                listener.onSeekBarChange(progress);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
