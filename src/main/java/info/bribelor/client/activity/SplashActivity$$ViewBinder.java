/*
 * Binds eight splash-screen views to SplashActivity's fields by resource ID and clears them on
 * unbind. bind looks up each view with findRequiredView, which fails when the ID is absent from
 * the layout, then casts it to the field's type. unbind sets every field back to null, so the
 * activity no longer holds its views.
 */
package info.bribelor.client.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

// Generated code from Butter Knife. Do not modify!
public class SplashActivity$$ViewBinder<T extends info.bribelor.client.activity.SplashActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local holds each looked-up view before its cast; each message string names the target
    // field for error reports.
    View view;
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.skip_ll, "field 'skipLl'");
    target.skipLl = finder.castView(view, R.id.skip_ll, "field 'skipLl'");
    view = finder.findRequiredView(source, R.id.not_tiaoguo_tv, "field 'notTiaoguoTv'");
    target.notTiaoguoTv = finder.castView(view, R.id.not_tiaoguo_tv, "field 'notTiaoguoTv'");
    view = finder.findRequiredView(source, R.id.adv_btn, "field 'advBtn'");
    target.advBtn = finder.castView(view, R.id.adv_btn, "field 'advBtn'");
    view = finder.findRequiredView(source, R.id.splash_container, "field 'splashContainer'");
    target.splashContainer = finder.castView(view, R.id.splash_container, "field 'splashContainer'");
    view = finder.findRequiredView(source, R.id.splash_imageview, "field 'splashImageview'");
    target.splashImageview = finder.castView(view, R.id.splash_imageview, "field 'splashImageview'");
    view = finder.findRequiredView(source, R.id.splash_title_img, "field 'splashTitleImg'");
    target.splashTitleImg = finder.castView(view, R.id.splash_title_img, "field 'splashTitleImg'");
  }

  /**
   * After this runs the fields are null, which is why SplashCountDownTimer null-checks the views
   * it touches.
   */
  @Override public void unbind(T target) {
    target.bg = null;
    target.time = null;
    target.skipLl = null;
    target.notTiaoguoTv = null;
    target.advBtn = null;
    target.splashContainer = null;
    target.splashImageview = null;
    target.splashTitleImg = null;
  }
}
