package info.bribelor.client.other.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener with the same effect as the button variant: each accepted tap calls
 * showPopWindow() on the all-search activity.
 */
final class PopWindowClickListener extends DebouncingOnClickListener {
  final AllSearchActivity$$ViewBinder binder;
  final AllSearchActivity activity;

  PopWindowClickListener(AllSearchActivity$$ViewBinder binder, AllSearchActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.showPopWindow();
  }
}
