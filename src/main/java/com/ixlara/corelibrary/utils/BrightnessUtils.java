package com.ixlara.corelibrary.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

import com.ixlara.corelibrary.BaseApplication;

/**
 * Screen brightness on the system's 0..255 scale. The system setting is only read; an activity's
 * own brightness is set on its window and cleared back to the system value.
 */
public final class BrightnessUtils {

    private BrightnessUtils() {
    }

    private static ContentResolver resolver() {
        return BaseApplication.getInstance().getContext().getContentResolver();
    }

    /**
     * The system brightness, 255 when it cannot be read.
     */
    public static int getSystemBrightness() {
        return Settings.System.getInt(resolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    public static boolean isAutoBrightness() {
        return Settings.System.getInt(resolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(params);
    }

    public static void clearBrightness(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(params);
    }
}
