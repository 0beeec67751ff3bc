/*
 * Applies the screen-keep type chosen in the lock dialog, but only when the activity reports the
 * write-settings permission; otherwise the choice is dropped.
 */
package info.bribelor.client.other.bookcontent;

final class ScreenLockClickListener implements info.bribelor.client.widget.dialog.ScreenLockListener {
    final BookContentActivity activity;

    ScreenLockClickListener(final BookContentActivity owner_activity) {
        activity = owner_activity;
    }

    @Override
    public final void onScreenLockClick(int type) {
        if (activity.checkWriteSettingsPermission()) {
            activity.applyScreenKeepType(type);
        }
    }
}
