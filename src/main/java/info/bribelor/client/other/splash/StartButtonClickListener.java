/*
 * Click listener that the last-page binder attaches to the start button; the debouncing base class
 * calls doClick, which forwards to the fragment's startBtn.
 */
package info.bribelor.client.other.splash;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class StartButtonClickListener  extends DebouncingOnClickListener {
    final ProductTourLastFragment$$ViewBinder binder;
    final ProductTourLastFragment fragment;
    StartButtonClickListener (ProductTourLastFragment$$ViewBinder binder, ProductTourLastFragment fragment) {
        super();
        this.binder=binder;
        this.fragment=fragment;
    }
    @Override
    public final void doClick(View view) {
        fragment.startBtn();
    }
}
