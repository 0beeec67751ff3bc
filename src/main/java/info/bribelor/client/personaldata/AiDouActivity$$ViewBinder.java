/*
 * Binds the nine view fields of AiDouActivity to their layout ids. bind runs findRequiredView and
 * then castView for each id in turn, so a missing or mistyped view stops binding at that field.
 * unbind sets the same nine fields back to null. Unlike the about screen's binder, this one
 * attaches no click listeners.
 */
package info.bribelor.client.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class AiDouActivity$$ViewBinder<T extends AiDouActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.aidou_title, "field 'aidouTitle'");
    target.aidouTitle = finder.castView(view, R.id.aidou_title, "field 'aidouTitle'");
    view = finder.findRequiredView(source, R.id.aidou_rel, "field 'aidouRel'");
    target.aidouRel = finder.castView(view, R.id.aidou_rel, "field 'aidouRel'");
    view = finder.findRequiredView(source, R.id.aidou_text, "field 'aidouText'");
    target.aidouText = finder.castView(view, R.id.aidou_text, "field 'aidouText'");
    view = finder.findRequiredView(source, R.id.aidou_imagview_little, "field 'aidouImagviewLittle'");
    target.aidouImagviewLittle = finder.castView(view, R.id.aidou_imagview_little, "field 'aidouImagviewLittle'");
    // appBarLayout is exposed by getAppBarLayout and handed to the base activity through
    // setAppBarLayout.
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    // storeViewPager is also the view AiDouActivity returns as its loading target.
    view = finder.findRequiredView(source, R.id.store_view_pager, "field 'storeViewPager'");
    target.storeViewPager = finder.castView(view, R.id.store_view_pager, "field 'storeViewPager'");
    view = finder.findRequiredView(source, R.id.aidou_phone_kefu, "field 'aidouPhoneKefu'");
    target.aidouPhoneKefu = finder.castView(view, R.id.aidou_phone_kefu, "field 'aidouPhoneKefu'");
    view = finder.findRequiredView(source, R.id.aidou_yun, "field 'aidouYun'");
    target.aidouYun = finder.castView(view, R.id.aidou_yun, "field 'aidouYun'");
  }

  /**
   * After this call the activity's view fields are null, so code that runs later must not use
   * them.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.aidouTitle = null;
    target.aidouRel = null;
    target.aidouText = null;
    target.aidouImagviewLittle = null;
    target.appBarLayout = null;
    target.storeViewPager = null;
    target.aidouPhoneKefu = null;
    target.aidouYun = null;
  }
}
