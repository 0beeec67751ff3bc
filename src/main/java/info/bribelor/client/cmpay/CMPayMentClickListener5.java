/*
 * Click listener for the payment screen. The base class filters out clicks made while debounced,
 * and doClick then hands the clicked view to the activity's single onClick handler.
 */
package info.bribelor.client.cmpay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CMPayMentClickListener5 extends DebouncingOnClickListener {
  final CMPayMentActivity$$ViewBinder binder;
  final CMPayMentActivity activity;

  CMPayMentClickListener5(
    CMPayMentActivity$$ViewBinder binder, CMPayMentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
