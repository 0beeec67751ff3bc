/*
 * Dialog button handler that closes the dialog and opens the system screen for letting this app
 * modify system settings. The screen is started for a result with request code 9999.
 */
package info.bribelor.client.other.bookcontent;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class WriteSettingsDialogListener implements DialogInterface.OnClickListener {
    final BookContentActivity activity;

    WriteSettingsDialogListener(final BookContentActivity owner_activity) {
        activity = owner_activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 9999);
    }

}
