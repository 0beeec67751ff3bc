package info.bribelor.client.personaldata;

import android.widget.CompoundButton;

import info.bribelor.client.util.ClientUtils;

/**
 * The headset switch: stores whether unplugging the headset pauses reading aloud.
 */
final class TtsHeadsetCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TtsSetActivity activity;

    TtsHeadsetCheckListener(TtsSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ClientUtils.setHeadset(isChecked);
    }
}
