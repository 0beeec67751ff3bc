/*
 * Debounced listener from CMToTelBundingActivity's binder that forwards the clicked view unchanged
 * to the activity's onClick; the binder reference is only stored.
 */
package info.bribelor.client.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TelBindingClickListener extends DebouncingOnClickListener {
  final CMToTelBundingActivity$$ViewBinder binder;
  final CMToTelBundingActivity activity;

  TelBindingClickListener(CMToTelBundingActivity$$ViewBinder binder, CMToTelBundingActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View val) {
    activity.onClick(val);
  }
}
