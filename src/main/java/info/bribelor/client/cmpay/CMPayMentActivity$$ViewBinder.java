/*
 * Connects CMPayMentActivity's fields to the views of its layout through ButterKnife. bind looks
 * up each of the seventeen views by resource id, stores it in the activity field of the same role
 * and, for ten of them, sets a click listener that holds both this binder and the activity. unbind
 * clears all seventeen fields, so it should run after bind when the activity's views go away; the
 * listeners set on the views are left in place.
 */
package info.bribelor.client.cmpay;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

/**
 * Binds each CMPayMentActivity view by id; the ten clickable ones call onClick(View).
 */
public class CMPayMentActivity$$ViewBinder<T extends CMPayMentActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs in field order, reusing one local view variable; each listener is set right after its
     * cast, so it lands on the view just found.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception if the layout lacks the id; the text names the
        // field so that message points at the binding that broke.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView turns the found View into the field's type and names the field if the type does
        // not match.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.pay_content, "field 'payContent'");
        target.payContent = finder.castView(view, R.id.pay_content, "field 'payContent'");
        view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
        target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
        view = finder.findRequiredView(source, R.id.book_msg, "field 'bookMsg'");
        target.bookMsg = finder.castView(view, R.id.book_msg, "field 'bookMsg'");
        // Field and id keep their spelling as in the layout, so renaming one side alone breaks the
        // lookup.
        view = finder.findRequiredView(source, R.id.txt_maney, "field 'txtManey'");
        target.txtManey = finder.castView(view, R.id.txt_maney, "field 'txtManey'");
        // The text names both the field and the onClick method, since this view is needed for the
        // field and for the click handler.
        view = finder.findRequiredView(source, R.id.pay_balance, "field 'payBalance' and method 'onClick'");
        target.payBalance = finder.castView(view, R.id.pay_balance, "field 'payBalance'");
        // Each clickable view gets its own listener class, built with this binder and the target
        // activity.
        view.setOnClickListener(new CMPayMentClickListener(this, target));
        // A display view only; it gets no click listener, unlike its neighbours.
        view = finder.findRequiredView(source, R.id.pay_phone, "field 'payPhone'");
        target.payPhone = finder.castView(view, R.id.pay_phone, "field 'payPhone'");
        view = finder.findRequiredView(source, R.id.pay_bind_phone, "field 'payBindPhone' and method 'onClick'");
        target.payBindPhone = finder.castView(view, R.id.pay_bind_phone, "field 'payBindPhone'");
        // Listener 2 is tied to the bind-phone view, and the rest follow the same one-to-one
        // pairing down to listener 10 on the pay button.
        view.setOnClickListener(new CMPayMentClickListener2(this, target));
        view = finder.findRequiredView(source, R.id.pay_unbind_phone, "field 'payUnbindPhone' and method 'onClick'");
        target.payUnbindPhone = finder.castView(view, R.id.pay_unbind_phone, "field 'payUnbindPhone'");
        view.setOnClickListener(new CMPayMentClickListener3(this, target));
        view = finder.findRequiredView(source, R.id.pay_recharge, "field 'payRecharge' and method 'onClick'");
        target.payRecharge = finder.castView(view, R.id.pay_recharge, "field 'payRecharge'");
        view.setOnClickListener(new CMPayMentClickListener4(this, target));
        view = finder.findRequiredView(source, R.id.pay_refresh, "field 'payRefresh' and method 'onClick'");
        target.payRefresh = finder.castView(view, R.id.pay_refresh, "field 'payRefresh'");
        view.setOnClickListener(new CMPayMentClickListener5(this, target));
        view = finder.findRequiredView(source, R.id.pay_switch_account, "field 'paySwitchAccount' and method 'onClick'");
        target.paySwitchAccount = finder.castView(view, R.id.pay_switch_account, "field 'paySwitchAccount'");
        view.setOnClickListener(new CMPayMentClickListener6(this, target));
        view = finder.findRequiredView(source, R.id.pay_register, "field 'payRegister' and method 'onClick'");
        target.payRegister = finder.castView(view, R.id.pay_register, "field 'payRegister'");
        view.setOnClickListener(new CMPayMentClickListener7(this, target));
        view = finder.findRequiredView(source, R.id.pay_agreement, "field 'payAgreement' and method 'onClick'");
        target.payAgreement = finder.castView(view, R.id.pay_agreement, "field 'payAgreement'");
        view.setOnClickListener(new CMPayMentClickListener8(this, target));
        view = finder.findRequiredView(source, R.id.pay_quit_login, "field 'payQuitLogin' and method 'onClick'");
        target.payQuitLogin = finder.castView(view, R.id.pay_quit_login, "field 'payQuitLogin'");
        view.setOnClickListener(new CMPayMentClickListener9(this, target));
        // Last binding; after it every field used by the activity is filled, so code that reads
        // these fields must run after bind.
        view = finder.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onClick'");
        target.btnToPay = finder.castView(view, R.id.btn_to_pay, "field 'btnToPay'");
        view.setOnClickListener(new CMPayMentClickListener10(this, target));
    }

    /**
     * Sets the same seventeen fields bind filled back to null, so the activity no longer holds the
     * views; anything that reads a field after this gets null.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.appBarLayout = null;
        target.payContent = null;
        target.bookName = null;
        target.bookMsg = null;
        target.txtManey = null;
        target.payBalance = null;
        target.payPhone = null;
        target.payBindPhone = null;
        target.payUnbindPhone = null;
        target.payRecharge = null;
        target.payRefresh = null;
        target.paySwitchAccount = null;
        target.payRegister = null;
        target.payAgreement = null;
        target.payQuitLogin = null;
        target.btnToPay = null;
    }
}
