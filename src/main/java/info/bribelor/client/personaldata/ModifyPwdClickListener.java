/*
 * SetActivity$$ViewBinder attaches this to the modify_pwd_rel row; a debounced click calls
 * SetActivity.modify(), which opens login when there is no token and ChangePwdActivity otherwise.
 */
package info.bribelor.client.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ModifyPwdClickListener extends DebouncingOnClickListener {
  final SetActivity$$ViewBinder binder;

  final SetActivity activity;

  ModifyPwdClickListener(SetActivity$$ViewBinder binder, SetActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.modify();
  }
}
