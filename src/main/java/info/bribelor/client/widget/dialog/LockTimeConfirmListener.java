/*
 * Confirm-button handler for the lock-time dialog: it applies and reports the pending
 * selectedType, then dismisses the dialog through the interface it was given.
 */
package info.bribelor.client.widget.dialog;

import android.content.DialogInterface;

final class LockTimeConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final LockScreenTimeDialog dialog;

    LockTimeConfirmListener(LockScreenTimeDialog lockscreentimedialog)
    {
        dialog = lockscreentimedialog;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Passing confirm as true is what makes initLockScreenTime call the ScreenLockListener.
        dialog.initLockScreenTime(dialog.selectedType, true);
        dialoginterface.dismiss();
    }
}
