/*
 * Click callback for a BookContentActivity: it starts auto-reading in the activity's content view,
 * then keeps the screen on through ScreenUtils.
 */
package info.bribelor.client.other.bookcontent;

import com.ixlara.corelibrary.utils.ScreenUtils;

import info.bribelor.client.util.ClickCallback;

final class AutoReadClickListener implements ClickCallback {
    final BookContentActivity activity;

    AutoReadClickListener(final BookContentActivity owner_activity) {
        activity = owner_activity;
    }

    @Override
    public final void onClick() {
        activity.readContentView.startAutoRead();
        ScreenUtils.setKeepScreenOn(activity);
    }

}
