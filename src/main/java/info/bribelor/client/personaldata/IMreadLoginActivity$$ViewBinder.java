/*
 * Binds the login screen's fifteen views into IMreadLoginActivity fields and releases them,
 * following ButterKnife's ViewBinder contract. bind resolves each id in the source, casts the view
 * to the declared field type and stores it. unbind nulls the same fifteen fields. A field added to
 * or removed from the activity's bindings has to be reflected in both methods.
 */
package info.bribelor.client.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class IMreadLoginActivity$$ViewBinder<T extends info.bribelor.client.personaldata.IMreadLoginActivity> implements ViewBinder<T> {
    /**
     * Every lookup is required. An id missing from the inflated layout raises an error naming the
     * field instead of leaving it null. castView fails the same way if the view's class does not
     * match the field, so, for example, the view behind sina_btn must really be a LoginButton.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.imlogin_login, "field 'imloginLogin'");
        target.imloginLogin = finder.castView(view, R.id.imlogin_login, "field 'imloginLogin'");
        view = finder.findRequiredView(source, R.id.imlogin_forget_pwd, "field 'imloginForgetPwd'");
        target.imloginForgetPwd = finder.castView(view, R.id.imlogin_forget_pwd, "field 'imloginForgetPwd'");
        // The QQ and WeChat entries are cast to LinearLayout rather than a button type, so the
        // layout must use that container for both ids.
        view = finder.findRequiredView(source, R.id.bt_qq_login, "field 'btQqLogin'");
        target.btQqLogin = finder.castView(view, R.id.bt_qq_login, "field 'btQqLogin'");
        view = finder.findRequiredView(source, R.id.wechat, "field 'wechat'");
        target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
        view = finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
        target.agreement = finder.castView(view, R.id.agreement, "field 'agreement'");
        view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.linear_id, "field 'linearId'");
        target.linearId = finder.castView(view, R.id.linear_id, "field 'linearId'");
        view = finder.findRequiredView(source, R.id.third_text, "field 'thirdText'");
        target.thirdText = finder.castView(view, R.id.third_text, "field 'thirdText'");
        view = finder.findRequiredView(source, R.id.rel_id, "field 'relId'");
        target.relId = finder.castView(view, R.id.rel_id, "field 'relId'");
        view = finder.findRequiredView(source, R.id.qq_img, "field 'qqImg'");
        target.qqImg = finder.castView(view, R.id.qq_img, "field 'qqImg'");
        view = finder.findRequiredView(source, R.id.wechat_img, "field 'wechatImg'");
        target.wechatImg = finder.castView(view, R.id.wechat_img, "field 'wechatImg'");
        // The two credential inputs must be MaterialEditText views, because the activity reads
        // their text and themes them directly.
        view = finder.findRequiredView(source, R.id.userEditText, "field 'userEditText'");
        target.userEditText = finder.castView(view, R.id.userEditText, "field 'userEditText'");
        view = finder.findRequiredView(source, R.id.pwdEditText, "field 'pwdEditText'");
        target.pwdEditText = finder.castView(view, R.id.pwdEditText, "field 'pwdEditText'");
        view = finder.findRequiredView(source, R.id.sina_btn, "field 'sina_btn'");
        target.sina_btn = finder.castView(view, R.id.sina_btn, "field 'sina_btn'");
    }

    /**
     * Each field assigned in bind is cleared here, so the activity holds no view after unbinding.
     * The order of the assignments does not matter.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.imloginLogin = null;
        target.imloginForgetPwd = null;
        target.btQqLogin = null;
        target.wechat = null;
        target.agreement = null;
        target.appBarLayout = null;
        target.linearId = null;
        target.thirdText = null;
        target.relId = null;
        target.qqImg = null;
        target.wechatImg = null;
        target.userEditText = null;
        target.pwdEditText = null;
        target.sina_btn = null;
    }
}
