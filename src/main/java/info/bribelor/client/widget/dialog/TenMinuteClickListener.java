/*
 * Makes the ten-minute row the only selected choice and stores 10 as the pending type, which the
 * confirm button later passes to initLockScreenTime.
 */
package info.bribelor.client.widget.dialog;

import android.view.View;

final class TenMinuteClickListener
    implements android.view.View.OnClickListener
{

    final LockScreenTimeDialog dialog;

    TenMinuteClickListener(LockScreenTimeDialog lockscreentimedialog)
    {
        dialog = lockscreentimedialog;
    }

    @Override
    public final void onClick(View view)
    {
        // Clearing the other three boxes keeps exactly one row ticked, because initLockScreenTime
        // never clears boxes itself.
        dialog.systemCheckBox.setSelected(false);
        dialog.fiveCheckBox.setSelected(false);
        dialog.tenCheckBox.setSelected(true);
        dialog.longCheckBox.setSelected(false);
        dialog.selectedType = 10;
    }
}
