/*
 * Runs the same confirm sequence as LoginDialogClickListener for a platform dialog button:
 * onDialogConfirmed, dismiss, then IsSPType, whatever button index was pressed.
 */
package info.bribelor.client.cmpay;

import android.content.DialogInterface;

final class LoginDialogConfirmListener implements DialogInterface.OnClickListener {
  final CMLoginActivity activity;

  LoginDialogConfirmListener(CMLoginActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.onDialogConfirmed();
    dialog.dismiss();
    activity.IsSPType();
  }
}
