/*
 * Makes the system row the only selected choice and resets the pending type to -1, the value
 * selectedType starts with and the one handled by the default branch of initLockScreenTime.
 */
package info.bribelor.client.widget.dialog;

import android.view.View;

final class SystemTimeClickListener
    implements android.view.View.OnClickListener
{

    final LockScreenTimeDialog dialog;

    SystemTimeClickListener(LockScreenTimeDialog lockscreentimedialog)
    {
        dialog = lockscreentimedialog;
    }

    @Override
    public final void onClick(View view)
    {
        // The boxes are read without null checks, so show() must have assigned them before any row
        // is clicked.
        dialog.systemCheckBox.setSelected(true);
        dialog.fiveCheckBox.setSelected(false);
        dialog.tenCheckBox.setSelected(false);
        dialog.longCheckBox.setSelected(false);
        dialog.selectedType = -1;
    }
}
