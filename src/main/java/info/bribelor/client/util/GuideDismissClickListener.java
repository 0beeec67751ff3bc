/*
 * Click handler that closes a guide overlay. It removes the view held in
 * UserSessionHelper.guidingView from the window and clears the guidingShown flag. It then records
 * in shared preferences that the given guide step has been seen, and finally calls the optional
 * ClickCallback.
 */
package info.bribelor.client.util;

import android.view.View;
import android.view.WindowManager;

import com.ixlara.corelibrary.listener.EffectiveClickListener;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;

final class GuideDismissClickListener extends EffectiveClickListener {
  final WindowManager windowManager;
  final int guideStep;
  final ClickCallback clickCallback;

  GuideDismissClickListener(WindowManager manager, int step, ClickCallback callback) {
    windowManager = manager;
    guideStep = step;
    clickCallback = callback;
  }

  @Override public final void onClickEffective(View view) {
    // With no WindowManager the click does nothing at all, and the callback is not called.
    if (windowManager != null) {
      try {
        // A failed removal is only logged; the flag, the preference and the callback still run.
        windowManager.removeView(UserSessionHelper.guidingView);
      } catch (Exception e) {
        e.printStackTrace();
        Logger.i("dev----Exception" + e);
      }
      UserSessionHelper.guidingShown = false;
      // Steps 1 to 6 each write their own key; any other step number saves nothing.
      if (guideStep == 1) {
        SharedPreferencesUtil.putBoolean("GUIDING_ONE", true);
      } else if (guideStep == 2) {
        SharedPreferencesUtil.putBoolean("GUIDING_TWO", true);
      } else if (guideStep == 3) {
        SharedPreferencesUtil.putBoolean("GUIDING_THREE", true);
      } else if (guideStep == 4) {
        SharedPreferencesUtil.putBoolean("GUIDING_FOUR", true);
      } else if (guideStep == 5) {
        SharedPreferencesUtil.putBoolean("GUIDING_FIVE", true);
      } else if (guideStep == 6) {
        SharedPreferencesUtil.putBoolean("GUIDING_SIX", true);
      }
      if (clickCallback != null) {
        clickCallback.onClick();
      }
    }
  }
}
