/*
 * Receives an item removed from the selected-channel view and passes it to transferChannel with
 * isRecommend true, moving it into the recommended list.
 */
package info.bribelor.client.store.activity;

import info.bribelor.libraryinformation.dragtag.interfaces.OnItemRemovedListener;

final class ItemRemovedToRecommendListener implements OnItemRemovedListener<String> {
    final ChannelSettingActivity activity;

    ItemRemovedToRecommendListener(ChannelSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemRemoved(int pos, String item) {
        activity.transferChannel(true, pos, item);
    }
}
