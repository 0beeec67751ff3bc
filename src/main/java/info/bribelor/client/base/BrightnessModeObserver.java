/*
 * ContentObserver that reacts to each change notification delivered through the given Handler. It
 * reads whether automatic brightness is on and passes that flag to the BaseActivity's
 * UpdateSystemBrightness.
 */
package info.bribelor.client.base;

import android.database.ContentObserver;
import android.os.Handler;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.BrightnessUtils;

final class BrightnessModeObserver extends ContentObserver {

    final BaseActivity activity;

    BrightnessModeObserver(BaseActivity baseActivity, Handler handler) {
        super(handler);
        activity = baseActivity;
    }

    @Override
    public final void onChange(boolean selfChange) {
        Logger.e("BrightnessMode onChange");
        super.onChange(selfChange);
        // Both branches call the same method, and only the flag differs: it is true when automatic
        // brightness is enabled and false otherwise.
        if (!BrightnessUtils.isAutoBrightness()) {
            activity.UpdateSystemBrightness(false);
        } else {
            activity.UpdateSystemBrightness(true);
        }
    }
}
