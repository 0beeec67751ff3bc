/*
 * Turns battery broadcasts into a five-level status and asks the activity's content view to redraw
 * the battery only when that status differs from the one ReaderWidget currently reports.
 */
package info.bribelor.client.other.bookcontent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.ixlara.reader.widget.ReaderWidget;

final class BatteryReceiver extends BroadcastReceiver {
    final BookContentActivity activity;

    BatteryReceiver(final BookContentActivity owner_activity) {
        activity = owner_activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BATTERY_CHANGED)) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            // 5 marks charging; 0 to 4 step down from full to nearly empty
            int currentStatus = 5;
            // Only the charging status yields 5. Full, discharging and unknown statuses all go
            // through the percentage bands.
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
            if (!isCharging) {
                // The percentage is truncated to an int. For example, level 37 of scale 50 gives
                // 74, which falls in the 50 to 74 band and yields status 2. If both extras are
                // missing they default to -1, which gives 100 and status 0.
                int percent = (int) (level * 1.0f / (scale * 1.0f) * 100);
                if (percent >= 100) {
                    currentStatus = 0;
                } else if (percent >= 75 && percent < 100) {
                    currentStatus = 1;
                } else if (percent >= 50 && percent < 75) {
                    currentStatus = 2;
                } else if (percent >= 5 && percent < 50) {
                    currentStatus = 3;
                } else {
                    currentStatus = 4;
                }
            }
            if (activity.readContentView != null) {
                // Comparing with the current status skips a redraw when a broadcast does not
                // change the level.
                if (ReaderWidget.getBatteryStatus() != currentStatus) {
                    activity.readContentView.drawBattery(currentStatus);
                }
            }
        }
    }

}
