/*
 * Reacts to a long press in the drag view by switching the edit button label to 完成 and showing the
 * tip. The next button tap therefore leaves edit mode.
 */
package info.bribelor.client.store.activity;

import android.view.View;

import info.bribelor.libraryinformation.dragtag.interfaces.OnLongPressListener;

final class LongPressListener implements OnLongPressListener {
    final ChannelSettingActivity activity;

    LongPressListener(ChannelSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLongPress() {
        activity.btnEdit.setText("完成");
        activity.txtTip.setVisibility(View.VISIBLE);
    }
}
