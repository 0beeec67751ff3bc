/*
 * Looks up the book_content and content views in the source and stores them, cast, in the
 * fragment's fields. unbind sets both fields to null so the fragment no longer keeps references to
 * the views.
 */
package info.bribelor.client.other.bookdetail.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class IntroductionFragment$$ViewBinder<T extends IntroductionFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.book_content, "field 'bookContent'");
    target.bookContent = finder.castView(view, R.id.book_content, "field 'bookContent'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.bookContent = null;
    target.content = null;
  }
}
