/*
 * Forwards a debounced click on the check-version row, which SetActivity$$ViewBinder attaches it
 * to, to SetActivity.check(), which opens a loading dialog and starts an update check.
 */
package info.bribelor.client.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CheckUpdateClickListener extends DebouncingOnClickListener {
  final SetActivity$$ViewBinder binder;

  final SetActivity activity;

  CheckUpdateClickListener(SetActivity$$ViewBinder binder, SetActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.check();
  }
}
