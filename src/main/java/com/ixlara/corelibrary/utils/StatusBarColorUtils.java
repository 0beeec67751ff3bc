/*
 * Paints an activity's status bar one colour by changing window flags; it clears the translucent
 * status that TitleBarUtils.init sets, so calling it afterwards undoes that.
 */
package com.ixlara.corelibrary.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour of an activity (Android 5.0 and later; earlier systems keep theirs).
 */
public final class StatusBarColorUtils {

    private StatusBarColorUtils() {
    }

    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The colour from setStatusBarColor shows only when the status bar is not translucent
            // and the window draws system bar backgrounds, hence both flags first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
