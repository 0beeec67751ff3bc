/*
 * Wires CMLoginActivity's views and click handlers to its inflated layout. bind looks up each view
 * by resource id through the Finder. The Finder throws with the given description if a required
 * view is missing. Each view is cast into the matching field of the target. The two login buttons
 * also get listener objects built from this binder and the target. unbind nulls every field bind
 * filled, so the activity stops holding references to the views.
 */
package info.bribelor.client.cmpay;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class CMLoginActivity$$ViewBinder<T extends CMLoginActivity> extends Object implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; each cast result is stored on the target
        // before the next lookup overwrites it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.cmlogin_login, "field 'cmloginLogin' and method 'ToLogin'");
        target.cmloginLogin = finder.castView(view, R.id.cmlogin_login, "field 'cmloginLogin'");
        // The description pairs this button with the activity's ToLogin method; the listener
        // receives both this binder and the target activity.
        view.setOnClickListener(new LoginClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.cmlogin_login_quick, "field 'cmloginLoginQuick' and method 'ToQuickLogin'");
        target.cmloginLoginQuick = finder.castView(view, R.id.cmlogin_login_quick, "field 'cmloginLoginQuick'");
        // Same pattern for the quick-login button, whose description names the ToQuickLogin
        // method.
        view.setOnClickListener(new QuickLoginClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.cm_quicklogin_bg, "field 'cmQuickloginBg'");
        target.cmQuickloginBg = finder.castView(view, R.id.cm_quicklogin_bg, "field 'cmQuickloginBg'");
        view = (View) finder.findRequiredView(source, R.id.cm_login_hint, "field 'cmLoginHint'");
        target.cmLoginHint = finder.castView(view, R.id.cm_login_hint, "field 'cmLoginHint'");
        view = (View) finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
        view = (View) finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
        view = (View) finder.findRequiredView(source, R.id.usernameWrapper, "field 'usernameWrapper'");
        target.usernameWrapper = finder.castView(view, R.id.usernameWrapper, "field 'usernameWrapper'");
        view = (View) finder.findRequiredView(source, R.id.passwordWrapper, "field 'passwordWrapper'");
        target.passwordWrapper = finder.castView(view, R.id.passwordWrapper, "field 'passwordWrapper'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.cmloginLogin = null;
        target.cmloginLoginQuick = null;
        target.cmQuickloginBg = null;
        target.cmLoginHint = null;
        target.cardView = null;
        target.appBarLayout = null;
        target.usernameWrapper = null;
        target.passwordWrapper = null;
    }
}
