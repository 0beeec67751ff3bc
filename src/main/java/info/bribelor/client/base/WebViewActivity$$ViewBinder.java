/*
 * ButterKnife binder for WebViewActivity. bind finds the toolbar, web view, comments widget and
 * app bar by id and stores them in the activity's fields, and unbind clears those fields again.
 */
package info.bribelor.client.base;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent from the
    // source; castView then converts each view to its field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.comments, "field 'comments'");
    target.comments = finder.castView(view, R.id.comments, "field 'comments'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mWebView = null;
    target.comments = null;
    target.appBarLayout = null;
  }
}
