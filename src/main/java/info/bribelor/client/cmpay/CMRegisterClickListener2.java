/*
 * A second click listener for the register activity. The ButterKnife base filters clicks while
 * debounced, and doClick passes the clicked view on to the activity's onClick.
 */
package info.bribelor.client.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CMRegisterClickListener2 extends DebouncingOnClickListener {
  final CMRegisterActivity$$ViewBinder binder;
  final CMRegisterActivity activity;

  CMRegisterClickListener2(
    CMRegisterActivity$$ViewBinder binder, CMRegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
