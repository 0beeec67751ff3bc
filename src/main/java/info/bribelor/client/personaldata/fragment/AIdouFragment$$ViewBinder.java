/*
 * Binds the fragment's pager field. bind finds the required view by id, fails with the field name
 * in the message if it is absent, and casts it to ViewPager; unbind nulls the field so the
 * destroyed view is not kept.
 */
package info.bribelor.client.personaldata.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class AIdouFragment$$ViewBinder<T extends AIdouFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.store_view_pager, "field 'storeViewPager'");
        target.storeViewPager = (ViewPager) finder.castView(view, R.id.store_view_pager, "field 'storeViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.storeViewPager = null;
    }
}
