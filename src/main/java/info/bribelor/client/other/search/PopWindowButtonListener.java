package info.bribelor.client.other.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that opens the all-search activity's pop-up window by calling
 * showPopWindow() for whichever view it is bound to.
 */
final class PopWindowButtonListener extends DebouncingOnClickListener {
  final AllSearchActivity$$ViewBinder binder;
  final AllSearchActivity activity;

  PopWindowButtonListener(AllSearchActivity$$ViewBinder binder, AllSearchActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.showPopWindow();
  }
}
