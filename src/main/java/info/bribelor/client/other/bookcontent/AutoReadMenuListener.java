/*
 * Relays events from the auto-read settings menu to a BookContentActivity: value changes
 * reconfigure auto-read, dismissal can resume it, and quitting stops both auto-read and listening.
 */
package info.bribelor.client.other.bookcontent;

import info.bribelor.client.widget.bookmenu.ListenSettingListener;

final class AutoReadMenuListener implements ListenSettingListener {
    final BookContentActivity activity;
    final boolean resumeAutoRead;

    AutoReadMenuListener(final BookContentActivity owner_activity,boolean owner_resumeAutoRead) {
        activity = owner_activity;
        resumeAutoRead = owner_resumeAutoRead;
    }

    @Override
    public final void onValueChange(int value, int type, int speed) {
        // The arguments are reordered here, with the callback's speed passed first and value and
        // type after it.
        activity.readContentView.setAutoReadConfig(speed, value, type);
    }

    @Override
    public final void onDismiss() {
        if (resumeAutoRead) {
            activity.readContentView.continueAutoRead();
        }
        activity.onAutoReadSettingDismiss();
    }

    @Override
    public final void onQuitAuto() {
        activity.stopAutoReadAndListen();
    }

}
