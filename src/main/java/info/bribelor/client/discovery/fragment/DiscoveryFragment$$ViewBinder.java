/*
 * Binds the required view with id store_view_pager from the given source into the target's
 * storeViewPager field as a ViewPager. unbind sets that field back to null, so the fragment keeps
 * no reference to the view after unbinding.
 */
package info.bribelor.client.discovery.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class DiscoveryFragment$$ViewBinder<T extends DiscoveryFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.storeViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.store_view_pager,
        "field 'storeViewPager'"), R.id.store_view_pager, "field 'storeViewPager'");
  }

  @Override public void unbind(T target) {
    target.storeViewPager = null;
  }
}
