/*
 * Forwards drag reorder events from the selected-channel view to moveChannel, which persists the
 * edit flag and informs the presenter.
 */
package info.bribelor.client.store.activity;

import info.bribelor.libraryinformation.dragtag.interfaces.OnItemMoveListener;

final class ItemMoveListener implements OnItemMoveListener {
    final ChannelSettingActivity activity;

    ItemMoveListener(ChannelSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemMove(int frompos, int topos) {
        activity.moveChannel(frompos, topos);
    }
}
