/*
 * Fills the fragment's view pager field from the required view with id store_view_pager found in
 * the given source. unbind sets the field back to null so the view is not held after teardown.
 */
package info.bribelor.client.store.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_view_pager, "field 'storeViewPager'");
    target.storeViewPager = finder.castView(view, R.id.store_view_pager, "field 'storeViewPager'");
  }

  @Override public void unbind(T target) {
    target.storeViewPager = null;
  }
}
