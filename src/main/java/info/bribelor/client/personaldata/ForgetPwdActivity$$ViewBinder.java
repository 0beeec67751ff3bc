/*
 * Binds the password-recovery screen's views into ForgetPwdActivity fields and releases them
 * again, following ButterKnife's ViewBinder contract. bind looks up each of the eight ids in the
 * source, casts the view to the field's declared type and assigns it. unbind sets the same eight
 * fields back to null. The two methods must stay in step: a field bound in one must be cleared in
 * the other.
 */
package info.bribelor.client.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class ForgetPwdActivity$$ViewBinder<T extends info.bribelor.client.personaldata.ForgetPwdActivity> implements ViewBinder<T> {
    /**
     * Every lookup is required. If an id is absent from the inflated layout, binding stops with an
     * error that quotes the field description instead of leaving the field null. castView fails
     * the same way when the view's class does not match the field type.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.get_verification, "field 'getVerification'");
        target.getVerification = finder.castView(view, R.id.get_verification, "field 'getVerification'");
        view = finder.findRequiredView(source, R.id.imforgetpwd_login, "field 'imforgetpwdLogin'");
        target.imforgetpwdLogin = finder.castView(view, R.id.imforgetpwd_login, "field 'imforgetpwdLogin'");
        view = finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
        target.agreement = finder.castView(view, R.id.agreement, "field 'agreement'");
        view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.imregist_edit_account, "field 'imregistEditAccount'");
        target.imregistEditAccount = finder.castView(view, R.id.imregist_edit_account, "field 'imregistEditAccount'");
        view = finder.findRequiredView(source, R.id.imregist_edit_ver, "field 'imregistEditVer'");
        target.imregistEditVer = finder.castView(view, R.id.imregist_edit_ver, "field 'imregistEditVer'");
        view = finder.findRequiredView(source, R.id.imregist_edit_pwd, "field 'imregistEditPwd'");
        target.imregistEditPwd = finder.castView(view, R.id.imregist_edit_pwd, "field 'imregistEditPwd'");
    }

    /**
     * Clearing every bound field means the activity keeps no view reference after unbinding.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.getVerification = null;
        target.imforgetpwdLogin = null;
        target.agreement = null;
        target.appBarLayout = null;
        target.imregistEditAccount = null;
        target.imregistEditVer = null;
        target.imregistEditPwd = null;
    }
}
