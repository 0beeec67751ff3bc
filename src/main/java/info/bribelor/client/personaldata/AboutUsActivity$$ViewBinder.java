/*
 * Binds AboutUsActivity's fields to their layout views and wires two click handlers. bind looks up
 * each required id in source, casts the view to the field's type and assigns it. The two about
 * rows also get DebouncingOnClickListener instances that call user() and welcome(). unbind sets
 * the five fields to null but leaves the listeners on the views.
 */
package info.bribelor.client.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import info.bribelor.client.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.version_code, "field 'versionCode'");
    target.versionCode = finder.castView(view, R.id.version_code, "field 'versionCode'");
    // The description names both the field and the method, so a failed lookup reports every use of
    // this id.
    view = finder.findRequiredView(source, R.id.about_user_rel, "field 'feedbackUserRel' and method 'user'");
    target.feedbackUserRel = finder.castView(view, R.id.about_user_rel, "field 'feedbackUserRel'");
    // The listener is debounced, so a rapid second tap does not call user() again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.user();
      }
    });
    view = finder.findRequiredView(source, R.id.about_welcome_rel, "field 'feedbackWelcomeRel' and method 'welcome'");
    target.feedbackWelcomeRel = finder.castView(view, R.id.about_welcome_rel, "field 'feedbackWelcomeRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.welcome();
      }
    });
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.versionCode = null;
    target.feedbackUserRel = null;
    target.feedbackWelcomeRel = null;
    target.appBarLayout = null;
  }
}
