/*
 * Connects PayPhoneActivity's fields and two click handlers to its layout. bind resolves each id
 * from source with findRequiredView and casts the view to the field type. For the get_code and
 * pay_btn views it also installs a debouncing click listener that calls the activity's getCode or
 * payBtn method. unbind nulls the fourteen fields that bind assigned.
 */
package info.bribelor.client.personaldata;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class PayPhoneActivity$$ViewBinder<T extends info.bribelor.client.personaldata.PayPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners below capture it and call back into it
   * after bind returns.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.icon_aidou, "field 'iconAidou'");
    target.iconAidou = finder.castView(view, R.id.icon_aidou, "field 'iconAidou'");
    view = finder.findRequiredView(source, R.id.fee_Num, "field 'feeNum'");
    target.feeNum = finder.castView(view, R.id.fee_Num, "field 'feeNum'");
    view = finder.findRequiredView(source, R.id.aidou_song, "field 'aidouSong'");
    target.aidouSong = finder.castView(view, R.id.aidou_song, "field 'aidouSong'");
    view = finder.findRequiredView(source, R.id.button_recharge, "field 'buttonRecharge'");
    target.buttonRecharge = finder.castView(view, R.id.button_recharge, "field 'buttonRecharge'");
    view = finder.findRequiredView(source, R.id.aidou_rel, "field 'aidouRel'");
    target.aidouRel = finder.castView(view, R.id.aidou_rel, "field 'aidouRel'");
    view = finder.findRequiredView(source, R.id.card_view_1, "field 'cardView1'");
    target.cardView1 = finder.castView(view, R.id.card_view_1, "field 'cardView1'");
    view = finder.findRequiredView(source, R.id.textinput_phone, "field 'textinputPhone'");
    target.textinputPhone = finder.castView(view, R.id.textinput_phone, "field 'textinputPhone'");
    view = finder.findRequiredView(source, R.id.textinput_pwd, "field 'textinputPwd'");
    target.textinputPwd = finder.castView(view, R.id.textinput_pwd, "field 'textinputPwd'");
    // The description names both the field and the method, so a missing get_code view is reported
    // for both bindings at once.
    view = finder.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'getCode'");
    target.getCode = finder.castView(view, R.id.get_code, "field 'getCode'");
    // The listener goes on the found view. DebouncingOnClickListener drops a second click that
    // arrives before its pending reset runs, so a double tap calls getCode once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getCode();
        }
      });
    view = finder.findRequiredView(source, R.id.ver_fram, "field 'verFram'");
    target.verFram = finder.castView(view, R.id.ver_fram, "field 'verFram'");
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'payBtn'");
    target.payBtn = finder.castView(view, R.id.pay_btn, "field 'payBtn'");
    // The same debounce applies to pay_btn, so a double tap runs payBtn once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.payBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.card_view_2, "field 'cardView2'");
    target.cardView2 = finder.castView(view, R.id.card_view_2, "field 'cardView2'");
  }

  /**
   * Clears every field bind assigned, so after unbind the activity holds none of these views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appBarLayout = null;
    target.iconAidou = null;
    target.feeNum = null;
    target.aidouSong = null;
    target.buttonRecharge = null;
    target.aidouRel = null;
    target.cardView1 = null;
    target.textinputPhone = null;
    target.textinputPwd = null;
    target.getCode = null;
    target.verFram = null;
    target.payBtn = null;
    target.cardView2 = null;
  }
}
