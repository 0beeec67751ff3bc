/*
 * Looks up the change-password screen's views in the given source, stores them in the activity's
 * fields and routes both buttons to the activity's onClick; unbind drops the field references
 * again.
 */
package info.bribelor.client.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import info.bribelor.client.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so a
    // renamed id surfaces at bind time rather than as a null later.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.imbind_edit_account, "field 'mobileEdit'");
    target.mobileEdit = finder.castView(view, R.id.imbind_edit_account, "field 'mobileEdit'");
    view = finder.findRequiredView(source, R.id.imbind_edit_ver, "field 'codeEdit'");
    target.codeEdit = finder.castView(view, R.id.imbind_edit_ver, "field 'codeEdit'");
    view = finder.findRequiredView(source, R.id.imbind_edit_pwd, "field 'pwdEdit'");
    target.pwdEdit = finder.castView(view, R.id.imbind_edit_pwd, "field 'pwdEdit'");
    view = finder.findRequiredView(source, R.id.get_verification, "field 'getVerification' and method 'onClick'");
    target.getVerification = finder.castView(view, R.id.get_verification, "field 'getVerification'");
    // Debouncing drops a tap that follows an accepted one before the reset, so a quick double tap
    // sends one code request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imbind_btn_ok, "field 'okButton' and method 'onClick'");
    target.okButton = finder.castView(view, R.id.imbind_btn_ok, "field 'okButton'");
    // Same onClick as the code button; the activity tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appBarLayout = null;
    target.mobileEdit = null;
    target.codeEdit = null;
    target.pwdEdit = null;
    target.getVerification = null;
    target.okButton = null;
  }
}
