/*
 * Calls the unwrap activity's onClick, which takes no arguments, on each debounced click. The
 * clicked view is not passed, so the activity cannot tell which control was used.
 */
package info.bribelor.client.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CMTelUnwrapClickListener extends DebouncingOnClickListener {
  final CMTelUnwrapActivty$$ViewBinder binder;
  final CMTelUnwrapActivty activity;

  CMTelUnwrapClickListener(
    CMTelUnwrapActivty$$ViewBinder binder, CMTelUnwrapActivty activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick();
  }
}
