/*
 * Binds the fragment's view pager field to the view found by its id in the inflated layout,
 * failing if that view is missing, and sets the field back to null on unbind.
 */
package info.bribelor.client.read.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class StoreFragment$$ViewBinder<T extends StoreFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_view_pager, "field 'storeViewPager'");
    target.storeViewPager = finder.castView(view, R.id.store_view_pager, "field 'storeViewPager'");
  }

  @Override public void unbind(T target) {
    target.storeViewPager = null;
  }
}
