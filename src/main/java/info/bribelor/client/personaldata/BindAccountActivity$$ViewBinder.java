/*
 * Wires BindAccountActivity's seventeen @Bind fields to views found in a source that already holds
 * the inflated layout. bind looks up each id, casts it to the field's type and stores it on the
 * target. The get_verification, imbind_btn_ok and band_btn views also get click listeners, and all
 * of them call the one target.onClick. unbind sets the same seventeen fields back to null, so the
 * activity keeps no view references once it is unbound.
 */
package info.bribelor.client.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import info.bribelor.client.R;

/**
 * T may be BindAccountActivity or a subclass, so the direct field writes below compile against the
 * base class's package-private fields.
 */
public class BindAccountActivity$$ViewBinder<T extends BindAccountActivity> implements ViewBinder<T> {
  /**
   * source is what ButterKnife searches for each id (an activity or a view). Each description
   * string is only used in the error text when a lookup or cast fails.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, so a layout without any one
    // of these views fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // A description naming both a field and a method marks a view that is stored and also given a
    // click handler.
    view = finder.findRequiredView(source, R.id.get_verification, "field 'getVerification' and method 'onClick'");
    target.getVerification = finder.castView(view, R.id.get_verification, "field 'getVerification'");
    // ButterKnife's DebouncingOnClickListener drops clicks that come in right after an accepted
    // one, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All three listeners hand the clicked view to the same method, which has to tell the
          // buttons apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imbind_btn_ok, "field 'imbindBtnOk' and method 'onClick'");
    target.imbindBtnOk = finder.castView(view, R.id.imbind_btn_ok, "field 'imbindBtnOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.im_bind_hint, "field 'imBindHint'");
    target.imBindHint = finder.castView(view, R.id.im_bind_hint, "field 'imBindHint'");
    view = finder.findRequiredView(source, R.id.im_bind_pwd, "field 'imBindPwd'");
    target.imBindPwd = finder.castView(view, R.id.im_bind_pwd, "field 'imBindPwd'");
    view = finder.findRequiredView(source, R.id.linear_id, "field 'linearId'");
    target.linearId = finder.castView(view, R.id.linear_id, "field 'linearId'");
    view = finder.findRequiredView(source, R.id.band_result_img, "field 'bandResultImg'");
    target.bandResultImg = finder.castView(view, R.id.band_result_img, "field 'bandResultImg'");
    view = finder.findRequiredView(source, R.id.band_btn, "field 'bandBtn' and method 'onClick'");
    target.bandBtn = finder.castView(view, R.id.band_btn, "field 'bandBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.band_lay, "field 'bandLay'");
    target.bandLay = finder.castView(view, R.id.band_lay, "field 'bandLay'");
    view = finder.findRequiredView(source, R.id.band_result_lay, "field 'bandResultLay'");
    target.bandResultLay = finder.castView(view, R.id.band_result_lay, "field 'bandResultLay'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.imbind_edit_account, "field 'imbindEditAccount'");
    target.imbindEditAccount = finder.castView(view, R.id.imbind_edit_account, "field 'imbindEditAccount'");
    view = finder.findRequiredView(source, R.id.imbind_edit_ver, "field 'imbindEditVer'");
    target.imbindEditVer = finder.castView(view, R.id.imbind_edit_ver, "field 'imbindEditVer'");
    view = finder.findRequiredView(source, R.id.imbind_edit_pwd, "field 'imbindEditPwd'");
    target.imbindEditPwd = finder.castView(view, R.id.imbind_edit_pwd, "field 'imbindEditPwd'");
    view = finder.findRequiredView(source, R.id.pay_result_ll, "field 'payResultLl'");
    target.payResultLl = finder.castView(view, R.id.pay_result_ll, "field 'payResultLl'");
    view = finder.findRequiredView(source, R.id.card_result, "field 'cardResult'");
    target.cardResult = finder.castView(view, R.id.card_result, "field 'cardResult'");
    view = finder.findRequiredView(source, R.id.bind_account, "field 'bindAccount'");
    target.bindAccount = finder.castView(view, R.id.bind_account, "field 'bindAccount'");
  }

  /**
   * Clears exactly the fields that bind assigned. Listeners stay on the views themselves and are
   * not removed here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.getVerification = null;
    target.imbindBtnOk = null;
    target.imBindHint = null;
    target.imBindPwd = null;
    target.linearId = null;
    target.bandResultImg = null;
    target.bandBtn = null;
    target.bandLay = null;
    target.bandResultLay = null;
    target.appBarLayout = null;
    target.imbindEditAccount = null;
    target.imbindEditVer = null;
    target.imbindEditPwd = null;
    target.payResultLl = null;
    target.cardResult = null;
    target.bindAccount = null;
  }
}
