/*
 * Debounced click handler created by CMLoginActivity's view binder; each accepted click calls the
 * activity's ToLogin, and the binder is only stored.
 */
package info.bribelor.client.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LoginClickListener extends DebouncingOnClickListener {
  final CMLoginActivity$$ViewBinder binder;
  final CMLoginActivity activity;

  LoginClickListener(CMLoginActivity$$ViewBinder binder, CMLoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }
  @Override
  public final void doClick(View val) {
    activity.ToLogin();
  }
}
