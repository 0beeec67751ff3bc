package info.bribelor.client.personaldata;

import android.widget.CompoundButton;

import info.bribelor.client.util.ClientUtils;

/**
 * The call switch: stores whether reading aloud goes on after a phone call.
 */
final class TtsCallCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TtsSetActivity activity;

    TtsCallCheckListener(TtsSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ClientUtils.setCall(isChecked);
    }
}
