/*
 * SetActivity$$ViewBinder attaches this to the clear_cache row; a debounced click calls
 * SetActivity.ClearCache(), which clears the cache only when UserSessionHelper.isFastClick()
 * returns true.
 */
package info.bribelor.client.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClearCacheClickListener extends DebouncingOnClickListener {
  final SetActivity$$ViewBinder binder;

  final SetActivity activity;

  ClearCacheClickListener(SetActivity$$ViewBinder binder, SetActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.ClearCache();
  }
}
