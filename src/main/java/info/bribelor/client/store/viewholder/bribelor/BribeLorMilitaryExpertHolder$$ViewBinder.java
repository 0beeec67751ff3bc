/*
 * Generated ButterKnife binder that fills BribeLorMilitaryExpertHolder's one field, ltParent, from
 * R.id.lt_parent, throwing if the id is missing or the view is not a LinearLayout; unbind nulls it
 * again.
 */
package info.bribelor.client.store.viewholder.bribelor;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class BribeLorMilitaryExpertHolder$$ViewBinder<T extends BribeLorMilitaryExpertHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lt_parent, "field 'ltParent'");
        target.ltParent = (LinearLayout) finder.castView(view, R.id.lt_parent, "field 'ltParent'");
    }

    @Override
    public void unbind(T target) {
        target.ltParent = null;
    }
}
