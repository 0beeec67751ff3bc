/*
 * Binds MainReadFragment's RecyclerView and SwipeToLoadLayout fields to the swipe_target and
 * swipe_layout views, failing if either id is missing, and nulls both on unbind so the fragment
 * drops its view references.
 */
package info.bribelor.client.read;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

/**
 * <p>
 *   ButterKnife 代码
 */
public class MainReadFragment$$ViewBinder<T extends info.bribelor.client.read.MainReadFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
