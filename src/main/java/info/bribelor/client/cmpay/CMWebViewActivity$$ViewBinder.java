/*
 * Binds the required web view from the activity layout into CMWebViewActivity.webview, and clears
 * that field again on unbind so the activity keeps no reference to the view.
 */
package info.bribelor.client.cmpay;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class CMWebViewActivity$$ViewBinder<T extends CMWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
