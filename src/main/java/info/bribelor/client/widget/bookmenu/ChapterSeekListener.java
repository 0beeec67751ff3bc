/*
 * Passes moves of the chapter seek bar to the widget's menu listener; the start and end of a touch
 * are ignored.
 */
package info.bribelor.client.widget.bookmenu;

import android.widget.SeekBar;

final class ChapterSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BookMenuWidget widget;

    ChapterSeekListener(BookMenuWidget widget1) {
        widget = widget1;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are reported, so progress set from code does not cause a chapter change.
        if (widget.menuItemClickListener != null && fromUser) {
            widget.menuItemClickListener.onChapterProgressChange(seekBar, progress, fromUser);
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
