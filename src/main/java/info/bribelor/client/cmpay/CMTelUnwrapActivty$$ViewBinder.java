/*
 * Binds the unbind screen's toolbar, hint text, unbind button and app bar onto a
 * CMTelUnwrapActivty and attaches a CMTelUnwrapClickListener to the button; unbind nulls the same
 * four fields.
 */
package info.bribelor.client.cmpay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import info.bribelor.client.R;

public class CMTelUnwrapActivty$$ViewBinder<T extends info.bribelor.client.cmpay.CMTelUnwrapActivty>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.text_cm_bund_hint, "field 'textCmBundHint'");
        target.textCmBundHint = finder.castView(view, R.id.text_cm_bund_hint, "field 'textCmBundHint'");
        // Only the button gets a listener, built from this binder and the target; a missing view
        // or a wrong type makes bind throw with the quoted description.
        view = finder.findRequiredView(source, R.id.cmtel_unwrap_btn, "field 'cmtelUnwrapBtn' and method 'onClick'");
        target.cmtelUnwrapBtn = finder.castView(view, R.id.cmtel_unwrap_btn, "field 'cmtelUnwrapBtn'");
        view.setOnClickListener(new CMTelUnwrapClickListener(this, target));
        view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.textCmBundHint = null;
        target.cmtelUnwrapBtn = null;
        target.appBarLayout = null;
    }
}
