/*
 * Wires the register screen's views into a CMRegisterActivity. bind looks up each required view by
 * id in the source, casts it to the type the field declares and stores it on the target, and
 * attaches click listeners to the three views whose descriptions name the onClick method. unbind
 * clears the same thirteen fields. bind must run before the activity reads any of these fields,
 * and after unbind they are all null.
 */
package info.bribelor.client.cmpay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import info.bribelor.client.R;

public class CMRegisterActivity$$ViewBinder<T extends info.bribelor.client.cmpay.CMRegisterActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is absent from the source,
        // and the quoted description goes into that error message; castView likewise fails when
        // the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.get_verification, "field 'getVerification'");
        target.getVerification = finder.castView(view, R.id.get_verification, "field 'getVerification'");
        view = finder.findRequiredView(source, R.id.xieyi_checkbox, "field 'xieyiCheckbox'");
        target.xieyiCheckbox = finder.castView(view, R.id.xieyi_checkbox, "field 'xieyiCheckbox'");
        view = finder.findRequiredView(source, R.id.xieyi_user_agree, "field 'xieyiUserAgree'");
        target.xieyiUserAgree = finder.castView(view, R.id.xieyi_user_agree, "field 'xieyiUserAgree'");
        // Each of the three clickable views gets its own listener object, built from this binder
        // and the target; the description names method 'onClick' as well as the field, so a lookup
        // failure reports both.
        view = finder.findRequiredView(source, R.id.xieyi_user, "field 'xieyiUser' and method 'onClick'");
        target.xieyiUser = finder.castView(view, R.id.xieyi_user, "field 'xieyiUser'");
        // The listener goes on the local view, which at this point is the same object just stored
        // in target.xieyiUser.
        view.setOnClickListener(new CMRegisterClickListener(this, target));
        view = finder.findRequiredView(source, R.id.cmlogin_login, "field 'cmloginLogin' and method 'onClick'");
        target.cmloginLogin = finder.castView(view, R.id.cmlogin_login, "field 'cmloginLogin'");
        view.setOnClickListener(new CMRegisterClickListener2(this, target));
        view = finder.findRequiredView(source, R.id.get_verification_tishi, "field 'getVerificationTishi' and method 'onClick'");
        target.getVerificationTishi = finder.castView(view, R.id.get_verification_tishi, "field 'getVerificationTishi'");
        view.setOnClickListener(new CMRegisterClickListener3(this, target));
        view = finder.findRequiredView(source, R.id.tishi, "field 'tishi'");
        target.tishi = finder.castView(view, R.id.tishi, "field 'tishi'");
        view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.usernameWrapper, "field 'usernameWrapper'");
        target.usernameWrapper = finder.castView(view, R.id.usernameWrapper, "field 'usernameWrapper'");
        view = finder.findRequiredView(source, R.id.passwordWrapper, "field 'passwordWrapper'");
        target.passwordWrapper = finder.castView(view, R.id.passwordWrapper, "field 'passwordWrapper'");
        view = finder.findRequiredView(source, R.id.passwordWrapperagain, "field 'passwordWrapperagain'");
        target.passwordWrapperagain = finder.castView(view, R.id.passwordWrapperagain, "field 'passwordWrapperagain'");
        view = finder.findRequiredView(source, R.id.edit_verification, "field 'editVerification'");
        target.editVerification = finder.castView(view, R.id.edit_verification, "field 'editVerification'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; listeners attached in bind stay on the views
        // themselves.
        target.toolbar = null;
        target.getVerification = null;
        target.xieyiCheckbox = null;
        target.xieyiUserAgree = null;
        target.xieyiUser = null;
        target.cmloginLogin = null;
        target.getVerificationTishi = null;
        target.tishi = null;
        target.appBarLayout = null;
        target.usernameWrapper = null;
        target.passwordWrapper = null;
        target.passwordWrapperagain = null;
        target.editVerification = null;
    }
}
