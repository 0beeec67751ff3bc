/*
 * Makes the long row the only selected choice and sets the pending type to 0; like the other row
 * listeners, it assumes show() has already assigned all four boxes.
 */
package info.bribelor.client.widget.dialog;

import android.view.View;

final class LongTimeClickListener implements android.view.View.OnClickListener
{
	final LockScreenTimeDialog dialog;

	LongTimeClickListener(LockScreenTimeDialog lockscreentimedialog)
	{
		dialog = lockscreentimedialog;
	}

	@Override
	public final void onClick(View view)
	{
		dialog.systemCheckBox.setSelected(false);
		dialog.fiveCheckBox.setSelected(false);
		dialog.tenCheckBox.setSelected(false);
		dialog.longCheckBox.setSelected(true);
		dialog.selectedType = 0;
	}
}
