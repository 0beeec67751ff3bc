/*
 * Routes a debounced click to AboutUsActivity.user(), keeping the view binder and the target
 * activity; ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks.
 */
package info.bribelor.client.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AboutUsClickListener extends DebouncingOnClickListener {
  final AboutUsActivity$$ViewBinder binder;

  final AboutUsActivity activity;

  AboutUsClickListener(AboutUsActivity$$ViewBinder binder, AboutUsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.user();
  }
}
