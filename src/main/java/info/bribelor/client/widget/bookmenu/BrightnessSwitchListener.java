/*
 * Handles the brightness switch: unchecked turns off following the system brightness, and checked
 * turns it on and syncs the light seek bar to the system value.
 */
package info.bribelor.client.widget.bookmenu;

import android.widget.CompoundButton;

final class BrightnessSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final BookMenuWidget widget;

    BrightnessSwitchListener(BookMenuWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean useSystem = isChecked;
        if (!useSystem) {
            ReaderThemeUtils.setBrightWithSys(false);
        }
        else {
            ReaderThemeUtils.setBrightWithSys(true);
            int temp = com.ixlara.corelibrary.utils.BrightnessUtils.getSystemBrightness();
            com.ixlara.corelibrary.log.Logger.e("temp:" + temp);
            // The new value is stored, shown and reported only if it differs from the bar; for
            // example, system 120 against a bar at 80 moves the bar to 120. The listener gets null
            // as the seek bar because the change comes from the switch.
            if (temp != widget.seek_light.getProgress()) {
                ReaderThemeUtils.setBright(temp);
                widget.seek_light.setProgress(temp);
                if (widget.menuItemClickListener != null) {
                    widget.menuItemClickListener.onBrightChange(null, temp, true);
                }

            }
        }
    }
}
