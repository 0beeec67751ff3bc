/*
 * Click handler that only removes the shared guide view from the window. It does not clear
 * UserSessionHelper.guidingShown, save a step or call back, and a null WindowManager makes it do
 * nothing.
 */
package info.bribelor.client.util;

import android.view.View;
import android.view.WindowManager;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

final class GuideRemoveClickListener extends EffectiveClickListener {
  final WindowManager windowManager;

  GuideRemoveClickListener(WindowManager manager) {
    windowManager = manager;
  }

  @Override public final void onClickEffective(View view) {
    if (windowManager != null) {
      windowManager.removeView(UserSessionHelper.guidingView);
    }
  }
}
