/*
 * Handles a tap on a selected channel. It marks the position in the drag view and in the activity,
 * sets selected so that onDestroy broadcasts that position, then closes the screen.
 */
package info.bribelor.client.store.activity;

import android.support.v7.widget.RecyclerView;

import info.bribelor.libraryinformation.dragtag.interfaces.OnItemClickListener;

final class ItemClickListener implements OnItemClickListener {
    final ChannelSettingActivity activity;

    ItemClickListener(ChannelSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(RecyclerView.ViewHolder holder, int position) {
        activity.dragView.setSelected(position);
        activity.selectedPosition = position;
        activity.selected = true;
        activity.finshActivity();
    }
}
