/*
 * Posted by UserSessionHelper.showGuiding to add the shared guidingView overlay with default
 * window parameters; an exception from addView is caught and only logged.
 */
package info.bribelor.client.util;

import android.view.WindowManager;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.AppUtils;

final class AddWindowRunnable implements Runnable {
    final WindowManager windowManager;

    AddWindowRunnable(WindowManager windowManager) {
        super();
        this.windowManager = windowManager;
    }

    @Override public final void run() {
        try {
            // Set first, so it stays true even if addView throws.
            UserSessionHelper.guidingShown = true;
            windowManager.addView(UserSessionHelper.guidingView, AppUtils.getDefaultWindowParams());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i("kim----Exception" + e);
        }
    }
}
