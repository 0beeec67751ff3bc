/*
 * Wires IMPayMentActivity's fields to its layout. Each field is looked up by resource id and cast
 * to its declared type. The pay_zfb and btn_to_pay buttons also get debounced click listeners, and
 * both listeners call the activity's single onClick.
 */
package info.bribelor.client.cmpay;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class IMPayMentActivity$$ViewBinder<T extends IMPayMentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so a layout missing any of these views fails at
    // bind time rather than with a later null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
    view = finder.findRequiredView(source, R.id.book_msg, "field 'bookMsg'");
    target.bookMsg = finder.castView(view, R.id.book_msg, "field 'bookMsg'");
    view = finder.findRequiredView(source, R.id.pay_ment_bg, "field 'payMentBg'");
    target.payMentBg = finder.castView(view, R.id.pay_ment_bg, "field 'payMentBg'");
    view = finder.findRequiredView(source, R.id.hint_coll, "field 'hintColl'");
    target.hintColl = finder.castView(view, R.id.hint_coll, "field 'hintColl'");
    view = finder.findRequiredView(source, R.id.txt_coll, "field 'txtColl'");
    target.txtColl = finder.castView(view, R.id.txt_coll, "field 'txtColl'");
    view = finder.findRequiredView(source, R.id.txt_maney, "field 'txtManey'");
    target.txtManey = finder.castView(view, R.id.txt_maney, "field 'txtManey'");
    view = finder.findRequiredView(source, R.id.txt_jiage, "field 'txtJiage'");
    target.txtJiage = finder.castView(view, R.id.txt_jiage, "field 'txtJiage'");
    view = finder.findRequiredView(source, R.id.pay_info, "field 'payInfo'");
    target.payInfo = finder.castView(view, R.id.pay_info, "field 'payInfo'");
    view = finder.findRequiredView(source, R.id.pay_balance, "field 'payBalance'");
    target.payBalance = finder.castView(view, R.id.pay_balance, "field 'payBalance'");
    // The description names both the field and the onClick method, so an error about a missing
    // view reports both uses.
    view = finder.findRequiredView(source, R.id.pay_zfb, "field 'payZfb' and method 'onClick'");
    target.payZfb = finder.castView(view, R.id.pay_zfb, "field 'payZfb'");
    // The listener receives the binder and the target; its doClick forwards the clicked view to
    // IMPayMentActivity.onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new PayZfbClickListener(this, target));
    view = finder.findRequiredView(source, R.id.lt_pay_zfb, "field 'ltPayZfb'");
    target.ltPayZfb = finder.castView(view, R.id.lt_pay_zfb, "field 'ltPayZfb'");
    view = finder.findRequiredView(source, R.id.bt_pay_bg, "field 'btPayBg'");
    target.btPayBg = finder.castView(view, R.id.bt_pay_bg, "field 'btPayBg'");
    view = finder.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onClick'");
    target.btnToPay = finder.castView(view, R.id.btn_to_pay, "field 'btnToPay'");
    // Uses the same forwarding as pay_zfb; onClick routes this id to the pay-chapter branch.
    view.setOnClickListener(new PayToPayClickListener(this, target));
  }

  /**
   * Nulls all fifteen fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appBarLayout = null;
    target.bookName = null;
    target.bookMsg = null;
    target.payMentBg = null;
    target.hintColl = null;
    target.txtColl = null;
    target.txtManey = null;
    target.txtJiage = null;
    target.payInfo = null;
    target.payBalance = null;
    target.payZfb = null;
    target.ltPayZfb = null;
    target.btPayBg = null;
    target.btnToPay = null;
  }
}
