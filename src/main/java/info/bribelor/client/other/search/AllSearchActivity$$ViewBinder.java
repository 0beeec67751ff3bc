/*
 * Connects AllSearchActivity's view fields to views in the source, looked up by resource id, and
 * attaches click listeners to the titles, search arrow and cancel views. unbind clears the fields
 * that bind sets, so the activity's fields are usable only between the two calls.
 */
package info.bribelor.client.other.search;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class AllSearchActivity$$ViewBinder<T extends AllSearchActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required and is then cast to the field's declared type. The description
    // string names the field in the error raised when the id is missing from the layout.
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.appBarLayout = finder.castView((View) finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
    // The titles, search arrow and cancel views are stored both in a field and given a click
    // listener, so each is looked up once into the shared local view variable.
    view = finder.findRequiredView(source, R.id.titles, "field 'titles' and method 'showPopWindow'");
    target.titles = finder.castView(view, R.id.titles, "field 'titles'");
    view.setOnClickListener(new PopWindowClickListener(this,target));
    view = finder.findRequiredView(source, R.id.search_arrow, "field 'searchArrow' and method 'showPopWindow'");
    target.searchArrow = finder.castView(view, R.id.search_arrow, "field 'searchArrow'");
    // Each listener is given this binder and the target activity.
    view.setOnClickListener(new PopWindowButtonListener(this,target));
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new CancelClickListener(this,target));
    target.searchEdit = finder.castView((View) finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'"), R.id.search_edit, "field 'searchEdit'");
    target.swipeTarget = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    target.googleProgress = finder.castView((View) finder.findRequiredView(source, R.id.googleProgress, "field 'googleProgress'"), R.id.googleProgress, "field 'googleProgress'");
    target.swipeLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'"), R.id.swipe_layout, "field 'swipeLayout'");
    target.loadTargetView = finder.castView((View) finder.findRequiredView(source, R.id.loadTargetView, "field 'loadTargetView'"), R.id.loadTargetView, "field 'loadTargetView'");
  }

  /**
   * Nulls the ten fields assigned in bind. The click listeners set on those views are left in
   * place.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appBarLayout = null;
    target.titles = null;
    target.searchArrow = null;
    target.cancel = null;
    target.searchEdit = null;
    target.swipeTarget = null;
    target.googleProgress = null;
    target.swipeLayout = null;
    target.loadTargetView = null;
  }
}
