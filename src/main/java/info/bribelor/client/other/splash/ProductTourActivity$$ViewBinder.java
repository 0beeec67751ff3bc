/*
 * Binds the pager and circles fields of a ProductTourActivity to the views with the matching ids
 * in the given source, casting each to its field type, and sets both fields back to null on
 * unbind.
 */
package info.bribelor.client.other.splash;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class ProductTourActivity$$ViewBinder<T extends ProductTourActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent; the string names
        // the field in that error.
        view = (View) finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
        view = (View) finder.findRequiredView(source, R.id.circles, "field 'circles'");
        target.circles = (LinearLayout) finder.castView(view, R.id.circles, "field 'circles'");
    }

    @Override
    public void unbind(T target) {
        target.pager = null;
        target.circles = null;
    }
}
