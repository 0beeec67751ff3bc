/*
 * Finds the startBtn view in the source and attaches a StartButtonClickListener that forwards
 * clicks to the target fragment's startBtn; unbind has no fields to clear.
 */
package info.bribelor.client.other.splash;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class ProductTourLastFragment$$ViewBinder<T extends ProductTourLastFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.startBtn, "method 'startBtn'");
        ((View) view).setOnClickListener(new StartButtonClickListener (this, target));
    }

    @Override
    public void unbind(T target) {
    }
}
