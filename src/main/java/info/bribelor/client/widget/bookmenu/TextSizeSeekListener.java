/*
 * Passes moves of the text size seek bar to the menu listener; the start and end of a touch are
 * ignored.
 */
package info.bribelor.client.widget.bookmenu;

import android.widget.SeekBar;

final class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BookMenuWidget widget;

    TextSizeSeekListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Reports only user moves to a value that differs from the stored text size, so dragging
        // back onto the current size sends nothing.
        if (progress != ReaderThemeUtils.getTextSize() && fromUser && widget.menuItemClickListener != null) {
            widget.menuItemClickListener.onTextSizeChange(bar, progress, fromUser);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // 空实现
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // 空实现
    }
}
