/*
 * Dialog button handler that dismisses the dialog, asks the IMreadActivity to open the permission
 * settings and then exits the application, in that order, for any button pressed.
 */
package info.bribelor.client.base;

import android.content.DialogInterface;

import com.ixlara.corelibrary.BaseApplication;

final class PermissionSettingsDialogListener implements DialogInterface.OnClickListener {

    final IMreadActivity activity;

    PermissionSettingsDialogListener(IMreadActivity iMreadActivity) {
        activity = iMreadActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.gotoPermissionSetting();
       BaseApplication.getInstance().exit();
    }
}
