/*
 * Fills the four view fields that NoticeFragment marks with @Bind, including the content
 * FrameLayout. bind finds each id in the source with findRequiredView, which fails if the id is
 * missing, then casts the view and assigns it to the fragment. unbind sets the same four fields
 * back to null.
 */
package info.bribelor.client.comments.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class NoticeFragment$$ViewBinder<T extends info.bribelor.client.comments.fragment.NoticeFragment> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.googleProgress, "field 'googleProgress'");
    target.googleProgress = finder.castView(view, R.id.googleProgress, "field 'googleProgress'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * This must clear exactly the set of fields that bind fills, so any field added to the fragment
   * needs a line in both methods.
   */
  @Override
  public void unbind(T target) {
    target.swipeTarget = null;
    target.googleProgress = null;
    target.swipeLayout = null;
    target.content = null;
  }
}
