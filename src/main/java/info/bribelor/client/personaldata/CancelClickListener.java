/*
 * Holds the activity given at construction and forwards each accepted tap to its cancel method,
 * ignoring the tapped view.
 */
package info.bribelor.client.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for the log-out row. It calls SetActivity.cancel().
 */
final class CancelClickListener extends DebouncingOnClickListener {
  final SetActivity$$ViewBinder binder;

  final SetActivity activity;

  CancelClickListener(SetActivity$$ViewBinder binder, SetActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Taps dropped by the debouncing never get here.
   */
  @Override
  public final void doClick(View view) {
    activity.cancel();
  }
}
