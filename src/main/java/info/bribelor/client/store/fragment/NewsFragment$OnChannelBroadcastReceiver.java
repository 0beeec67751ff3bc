/*
 * Reacts to the channel-change broadcast on behalf of its NewsFragment. It stores the intent's
 * "intent_entity" integer as the pending pager position, using 0 when the extra is absent. It then
 * asks the fragment's presenter to reload the channel list.
 */
package info.bribelor.client.store.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import info.bribelor.client.action.AppConstants;

public class NewsFragment$OnChannelBroadcastReceiver extends BroadcastReceiver {
  final NewsFragment fragment;

  public NewsFragment$OnChannelBroadcastReceiver(NewsFragment fragment) {
    this.fragment=fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals(AppConstants.channelChangeAction)) {
      fragment.pendingPosition = intent.getIntExtra("intent_entity", 0);
      fragment.presenter.initData();
    }
  }
}
