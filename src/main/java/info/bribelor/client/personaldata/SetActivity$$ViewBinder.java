/*
 * Wires SetActivity's @Bind fields and its @OnClick methods to the views in the source layout.
 * bind finds each required view by id and casts it into its field. For the clickable rows it also
 * attaches a debounced listener built with this binder and the target: account binding, password
 * change, update check, cache clearing, about, sign-out and lock-screen time. unbind nulls the
 * fields but leaves the listeners on the views.
 */
package info.bribelor.client.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // When a view carries both a field and a click method, the description names both, so a
    // missing view reports which binding failed.
    view = finder.findRequiredView(source, R.id.account_bind_rel, "field 'accountBindRel' and method 'bind'");
    target.accountBindRel = finder.castView(view, R.id.account_bind_rel, "field 'accountBindRel'");
    view.setOnClickListener(new AccountBindClickListener(this, target));
    view = finder.findRequiredView(source, R.id.modify_pwd_rel, "field 'modifyPwdRel' and method 'modify'");
    target.modifyPwdRel = finder.castView(view, R.id.modify_pwd_rel, "field 'modifyPwdRel'");
    view.setOnClickListener(new ModifyPwdClickListener(this, target));
    view = finder.findRequiredView(source, R.id.check_version_rel, "field 'checkVersionRel' and method 'check'");
    target.checkVersionRel = finder.castView(view, R.id.check_version_rel, "field 'checkVersionRel'");
    view.setOnClickListener(new CheckUpdateClickListener(this, target));
    view = finder.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'ClearCache'");
    target.clearCache = finder.castView(view, R.id.clear_cache, "field 'clearCache'");
    view.setOnClickListener(new ClearCacheClickListener(this, target));
    view = finder.findRequiredView(source, R.id.about_rel, "field 'aboutRel' and method 'about'");
    target.aboutRel = finder.castView(view, R.id.about_rel, "field 'aboutRel'");
    view.setOnClickListener(new AboutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cancel_rel, "field 'cancelRel' and method 'cancel'");
    target.cancelRel = finder.castView(view, R.id.cancel_rel, "field 'cancelRel'");
    view.setOnClickListener(new CancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.login_out_ll, "field 'loginOutLl'");
    target.loginOutLl = finder.castView(view, R.id.login_out_ll, "field 'loginOutLl'");
    view = finder.findRequiredView(source, R.id.lock_screen_info, "field 'lockScreenInfo'");
    target.lockScreenInfo = finder.castView(view, R.id.lock_screen_info, "field 'lockScreenInfo'");
    view = finder.findRequiredView(source, R.id.cache_info, "field 'cacheInfo'");
    target.cacheInfo = finder.castView(view, R.id.cache_info, "field 'cacheInfo'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    // SetActivity has no field for lock_screen_rel, so this view is looked up only to attach its
    // click listener, and unbind does not touch it.
    view = finder.findRequiredView(source, R.id.lock_screen_rel, "method 'lockScreen'");
    view.setOnClickListener(new LockScreenClickListener(this, target));
  }

  /**
   * Clears the twelve fields set in bind; the listeners stay on their views and keep the target
   * activity they were built with.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.accountBindRel = null;
    target.modifyPwdRel = null;
    target.checkVersionRel = null;
    target.clearCache = null;
    target.aboutRel = null;
    target.cancelRel = null;
    target.content = null;
    target.loginOutLl = null;
    target.lockScreenInfo = null;
    target.cacheInfo = null;
    target.appBarLayout = null;
  }
}
