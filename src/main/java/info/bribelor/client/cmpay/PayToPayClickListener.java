/*
 * Debounced listener that IMPayMentActivity's binder attaches to btn_to_pay; it forwards the
 * clicked view to the activity's onClick, where the pay-chapter branch runs.
 */
package info.bribelor.client.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PayToPayClickListener extends DebouncingOnClickListener {
  final IMPayMentActivity$$ViewBinder binder;
  final IMPayMentActivity activity;

  PayToPayClickListener(IMPayMentActivity$$ViewBinder binder, IMPayMentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }
  @Override
  public final void doClick(View val) {
    activity.onClick(val);
  }
}
