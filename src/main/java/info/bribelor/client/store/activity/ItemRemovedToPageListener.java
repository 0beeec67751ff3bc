/*
 * Receives an item removed from the recommended view and passes it to transferChannel with
 * isRecommend false, adding it to the selected channels.
 */
package info.bribelor.client.store.activity;

import info.bribelor.libraryinformation.dragtag.interfaces.OnItemRemovedListener;

final class ItemRemovedToPageListener implements OnItemRemovedListener<String> {
    final ChannelSettingActivity activity;

    ItemRemovedToPageListener(ChannelSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemRemoved(int pos, String item) {
        activity.transferChannel(false, pos, item);
    }
}
