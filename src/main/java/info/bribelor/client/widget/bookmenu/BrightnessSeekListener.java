/*
 * Handles BookMenuWidget's brightness seek bar. When the user drags to a level that differs from
 * the stored brightness, it first unchecks the system-brightness box and clears that setting. It
 * then saves the new level and forwards the change to the widget's menu listener, if one is set.
 */
package info.bribelor.client.widget.bookmenu;

import android.widget.SeekBar;

import com.ixlara.corelibrary.log.Logger;

final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BookMenuWidget widget;

    BrightnessSeekListener(BookMenuWidget bookMenuWidget) {
        widget = bookMenuWidget;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 亮度调节
        Logger.e("seek_bar_light:%s,%b", progress, fromUser);
        // Values equal to the stored brightness are skipped, and so are changes made from code.
        // Setting the bar programmatically therefore does not echo back or switch off system mode.
        if (ReaderThemeUtils.getBright().getBright() != progress) {
            if (fromUser) {
                Logger.e("onProgressChanged:%s,%b", progress, fromUser);
                // 去除系统亮度
                if (widget.seek_system.isChecked()) {
                    widget.seek_system.setChecked(false);
                    ReaderThemeUtils.setBrightWithSys(false);
                }
                // 调整亮度
                ReaderThemeUtils.setBright(progress);
                // 亮度回调
                if (widget.menuItemClickListener != null) {
                    widget.menuItemClickListener.onBrightChange(seekBar, progress, fromUser);
                }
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
