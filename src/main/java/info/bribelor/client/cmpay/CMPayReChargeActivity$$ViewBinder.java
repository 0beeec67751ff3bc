/*
 * Wires CMPayReChargeActivity's toolbar, recharge grid, pay button and app bar to its layout by
 * resource id. The Finder throws with the given description when any of these required views is
 * absent. The pay button also gets a CMPayReChargeClickListener built from this binder and the
 * target, matching the onClick method named in its description. unbind nulls the same four fields.
 */
package info.bribelor.client.cmpay;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class CMPayReChargeActivity$$ViewBinder<T extends CMPayReChargeActivity> extends Object implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = (View) finder.findRequiredView(source, R.id.recharge_pay, "field 'rechargePay' and method 'onClick'");
        target.rechargePay = finder.castView(view, R.id.recharge_pay, "field 'rechargePay'");
        view.setOnClickListener(new CMPayReChargeClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.swipeTarget = null;
        target.rechargePay = null;
        target.appBarLayout = null;
    }
}
