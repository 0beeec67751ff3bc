/*
 * Click listener that, through ButterKnife's debouncing base class, drops rapid repeat taps and
 * asks the all-search activity to cancel via its cancel() method.
 */
package info.bribelor.client.other.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CancelClickListener extends DebouncingOnClickListener {
  final AllSearchActivity$$ViewBinder binder;
  final AllSearchActivity activity;

  CancelClickListener(AllSearchActivity$$ViewBinder binder, AllSearchActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.cancel();
  }
}
