/*
 * Dialog button handler that dismisses the dialog and then exits the application through
 * BaseApplication, whichever button index it receives.
 */
package info.bribelor.client.base;

import android.content.DialogInterface;

import com.ixlara.corelibrary.BaseApplication;

final class ExitDialogListener implements DialogInterface.OnClickListener {

    final IMreadActivity activity;

    ExitDialogListener(IMreadActivity iMreadActivity) {
        activity = iMreadActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        BaseApplication.getInstance().exit();
    }
}
