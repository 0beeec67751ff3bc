/*
 * Looks up ten required views in the source by resource id, casts each one to its field's type and
 * stores it on the target MyTagActivity; unbind then clears the same ten fields. bind has to run
 * against an inflated layout that holds every id, because findRequiredView fails instead of
 * returning null when an id is absent.
 */
package info.bribelor.client.personaldata;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class MyTagActivity$$ViewBinder<T extends MyTagActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used only in the failure message, so it names the field that
    // could not be bound or cast.
    view = finder.findRequiredView(source, R.id.selector_taglistView, "field 'selectorTaglistView'");
    target.selectorTaglistView = finder.castView(view, R.id.selector_taglistView, "field 'selectorTaglistView'");
    view = finder.findRequiredView(source, R.id.user_tags_tishi, "field 'userTagsTishi'");
    target.userTagsTishi = finder.castView(view, R.id.user_tags_tishi, "field 'userTagsTishi'");
    view = finder.findRequiredView(source, R.id.no_choose_taglistView, "field 'unSelectorTaglistView'");
    target.unSelectorTaglistView = finder.castView(view, R.id.no_choose_taglistView, "field 'unSelectorTaglistView'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lt_mt_tag_bg, "field 'ltMtTagBg'");
    target.ltMtTagBg = finder.castView(view, R.id.lt_mt_tag_bg, "field 'ltMtTagBg'");
    view = finder.findRequiredView(source, R.id.lt_choose_tag_bg, "field 'ltChooseTagBg'");
    target.ltChooseTagBg = finder.castView(view, R.id.lt_choose_tag_bg, "field 'ltChooseTagBg'");
    // The two card views are bound here so that MyTagActivity can recolour them when the theme
    // changes.
    view = finder.findRequiredView(source, R.id.card_view1, "field 'cardView1'");
    target.cardView1 = finder.castView(view, R.id.card_view1, "field 'cardView1'");
    view = finder.findRequiredView(source, R.id.card_view2, "field 'cardView2'");
    target.cardView2 = finder.castView(view, R.id.card_view2, "field 'cardView2'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
  }

  /**
   * Nulling each field lets the activity stop holding its views; after this call, any use of these
   * fields without a new bind gets null.
   */
  @Override
  public void unbind(T target) {
    target.selectorTaglistView = null;
    target.userTagsTishi = null;
    target.unSelectorTaglistView = null;
    target.content = null;
    target.toolbar = null;
    target.ltMtTagBg = null;
    target.ltChooseTagBg = null;
    target.cardView1 = null;
    target.cardView2 = null;
    target.appBarLayout = null;
  }
}
