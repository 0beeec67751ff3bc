/*
 * Looks up the swipe_target and swipe_layout views in the source and stores them, cast to the
 * field types, in the fragment's fields. unbind sets both fields to null so the fragment no longer
 * holds the views.
 */
package info.bribelor.client.other.bookdetail.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class ChaptersFragment$$ViewBinder<T extends ChaptersFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
  }

  @Override public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeLayout = null;
  }
}
