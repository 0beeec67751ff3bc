/*
 * Binds the manual phone-link screen's nine views onto a CMToTelBundingActivity by id, failing
 * with the quoted description when a view is missing or has the wrong type. The verification text
 * and the link button each get their own listener, built from this binder and the target; the
 * other views are only stored. unbind sets all nine fields back to null but leaves those listeners
 * on the views.
 */
package info.bribelor.client.cmpay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import info.bribelor.client.R;

public class CMToTelBundingActivity$$ViewBinder<T extends info.bribelor.client.cmpay.CMToTelBundingActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // getVerification is cast to whatever type the activity field declares, here a TextView,
        // so a layout with another view type under this id fails at bind.
        view = finder.findRequiredView(source, R.id.get_verification, "field 'getVerification' and method 'onClick'");
        target.getVerification = finder.castView(view, R.id.get_verification, "field 'getVerification'");
        view.setOnClickListener(new TelBindingClickListener(this, target));
        view = finder.findRequiredView(source, R.id.cm_telbund_btn, "field 'cmTelbundBtn' and method 'onClick'");
        target.cmTelbundBtn = finder.castView(view, R.id.cm_telbund_btn, "field 'cmTelbundBtn'");
        // The button's listener is a separate class from the verification one, although both
        // descriptions name onClick.
        view.setOnClickListener(new TelBindingBackClickListener(this, target));
        view = finder.findRequiredView(source, R.id.cm_telbund_tishi, "field 'cmTelbundTishi'");
        target.cmTelbundTishi = finder.castView(view, R.id.cm_telbund_tishi, "field 'cmTelbundTishi'");
        view = finder.findRequiredView(source, R.id.linear_id, "field 'linearId'");
        target.linearId = finder.castView(view, R.id.linear_id, "field 'linearId'");
        view = finder.findRequiredView(source, R.id.text_cm_bund_hint, "field 'textCmBundHint'");
        target.textCmBundHint = finder.castView(view, R.id.text_cm_bund_hint, "field 'textCmBundHint'");
        view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.usernameWrapper, "field 'usernameWrapper'");
        target.usernameWrapper = finder.castView(view, R.id.usernameWrapper, "field 'usernameWrapper'");
        view = finder.findRequiredView(source, R.id.verificationWrapper, "field 'verificationWrapper'");
        target.verificationWrapper = finder.castView(view, R.id.verificationWrapper, "field 'verificationWrapper'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.getVerification = null;
        target.cmTelbundBtn = null;
        target.cmTelbundTishi = null;
        target.linearId = null;
        target.textCmBundHint = null;
        target.appBarLayout = null;
        target.usernameWrapper = null;
        target.verificationWrapper = null;
    }
}
