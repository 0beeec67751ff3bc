/*
 * Makes the five-minute row the only selected lock-time choice and stores 5 as the pending type,
 * which takes effect only when the confirm button is pressed.
 */
package info.bribelor.client.widget.dialog;

import android.view.View;

final class FiveMinuteClickListener
    implements android.view.View.OnClickListener
{

    final LockScreenTimeDialog dialog;

    FiveMinuteClickListener(LockScreenTimeDialog lockscreentimedialog)
    {
        dialog = lockscreentimedialog;
    }

    @Override
    public final void onClick(View view)
    {
        // The box fields are read without null checks, so this relies on show() having assigned
        // all four.
        dialog.systemCheckBox.setSelected(false);
        dialog.fiveCheckBox.setSelected(true);
        dialog.tenCheckBox.setSelected(false);
        dialog.longCheckBox.setSelected(false);
        dialog.selectedType = 5;
    }
}
