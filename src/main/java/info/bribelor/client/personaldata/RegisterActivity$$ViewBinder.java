/*
 * Connects RegisterActivity's @Bind fields to the views of the layout passed as source, and clears
 * them again on unbind. bind looks up each view by id with findRequiredView and casts it into the
 * matching field. The quoted description names that field in the exception ButterKnife raises when
 * the view is missing or has the wrong type. No click listeners are set here, so RegisterActivity
 * wires its buttons through its presenter instead.
 */
package info.bribelor.client.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.get_verification, "field 'getVerification'");
    target.getVerification = finder.castView(view, R.id.get_verification, "field 'getVerification'");
    view = finder.findRequiredView(source, R.id.imregist_login, "field 'imregistLogin'");
    target.imregistLogin = finder.castView(view, R.id.imregist_login, "field 'imregistLogin'");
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
   * Nulls the same eight fields that bind sets, so the activity stops holding its views after
   * unbinding; a newly bound view must be added to both methods.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.getVerification = null;
    target.imregistLogin = null;
    target.agreement = null;
    target.appBarLayout = null;
    target.imregistEditAccount = null;
    target.imregistEditVer = null;
    target.imregistEditPwd = null;
  }
}
