/*
 * Confirm handler for a CustomDialog view. On an accepted click it calls the activity's
 * onDialogConfirmed, dismisses the dialog, and then calls IsSPType, in that order.
 */
package info.bribelor.client.cmpay;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;

import info.bribelor.client.widget.dialog.CustomDialog;

final class LoginDialogClickListener extends EffectiveClickListener {
  final CMLoginActivity activity;
  final CustomDialog dialog;


  LoginDialogClickListener(CMLoginActivity activity, CustomDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }
  @Override
  public final void onClickEffective(View val) {
    activity.onDialogConfirmed();
    dialog.dismiss();
    activity.IsSPType();
  }
}
