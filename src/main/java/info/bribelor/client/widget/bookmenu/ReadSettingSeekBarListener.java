/*
 * Handles the auto-read speed slider for AutoReaderDialog. It turns the slider's progress into a
 * page-turn delay in seconds (mode 1) or a scroll speed (other modes). It saves the value to
 * shared preferences and reports both speeds and the mode to the dialog's listener.
 */
package info.bribelor.client.widget.bookmenu;

import android.widget.SeekBar;

import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

/**
 * 监听滚屏速度和翻页速度拖动条变化的监听器
 */
public final class ReadSettingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AutoReaderDialog settings;

    public ReadSettingSeekBarListener(AutoReaderDialog settings) {
        this.settings = settings;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress set from code is ignored, so restoring a saved value does not save it again or
        // notify the listener.
        if (b) {
            if (settings.mode == 1) {
                // The offset sets a minimum of 3 seconds: progress 0 gives 3 and progress 7 gives
                // 10, and the label shows that number followed by 秒.
                settings.pageTurnSpeed = i + 3;
                //保存翻页速度
                SharedPreferencesUtil.putInt("PAGE_TURNING", settings.pageTurnSpeed);
                settings.speedValueText.setText(settings.pageTurnSpeed + "秒");
            } else {
                // Scroll speed starts at 1, so progress 0 gives 1 and progress 4 gives 5; no label
                // is updated in this mode.
                settings.rollingSpeed = i + 1;
                //保存滚屏速度
                SharedPreferencesUtil.putInt("ROLLING_SCREEN", settings.rollingSpeed);
            }
            // The value that was not changed is passed on as it was, so the listener always gets
            // both speeds.
            if (settings.listener != null)
                settings.listener.onValueChange(settings.rollingSpeed, settings.pageTurnSpeed, settings.mode);
        }
    }
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
