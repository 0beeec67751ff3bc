/*
 * Butter Knife view binder for BookListActivity. bind looks up each required view by id in the
 * source and casts it into the matching activity field. unbind sets those same fields back to
 * null. AppBarOffsetListener and the activity's callbacks read these fields directly, so they only
 * work between bind and unbind.
 */
package info.bribelor.client.discovery.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

/**
 * The fields are assigned directly rather than by reflection, so they must not be private in
 * BookListActivity and must share this package.
 */
public class BookListActivity$$ViewBinder<T extends BookListActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is cast right after it is found, before the
    // variable is overwritten.
    View view;
    // findRequiredView fails the bind when the id is missing from the layout. The quoted field
    // name is the description shown in that failure.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView casts the found view to the field's declared type. A view of another type fails
    // here, using the same description.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.book_list_root_view, "field 'bookListRootView'");
    target.bookListRootView = finder.castView(view, R.id.book_list_root_view, "field 'bookListRootView'");
    view = finder.findRequiredView(source, R.id.img_book_icon, "field 'imgBookIcon'");
    target.imgBookIcon = finder.castView(view, R.id.img_book_icon, "field 'imgBookIcon'");
    view = finder.findRequiredView(source, R.id.img_coll, "field 'imgColl'");
    target.imgColl = finder.castView(view, R.id.img_coll, "field 'imgColl'");
    view = finder.findRequiredView(source, R.id.txt_coll, "field 'txtColl'");
    target.txtColl = finder.castView(view, R.id.txt_coll, "field 'txtColl'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_desc, "field 'txtDesc'");
    target.txtDesc = finder.castView(view, R.id.txt_desc, "field 'txtDesc'");
    view = finder.findRequiredView(source, R.id.book_count, "field 'bookCount'");
    target.bookCount = finder.castView(view, R.id.book_count, "field 'bookCount'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'root_view'");
    target.root_view = finder.castView(view, R.id.root_view, "field 'root_view'");
    // This field is typed as the skin RelativeLayout from the core library. The layout element
    // must therefore be that class for the cast to succeed.
    view = finder.findRequiredView(source, R.id.collapsing_content, "field 'collapsing_content'");
    target.collapsing_content = finder.castView(view, R.id.collapsing_content, "field 'collapsing_content'");
    // The comments widget is bound like the other fields. onResume checks it for null before use,
    // since it is cleared after unbind.
    view = finder.findRequiredView(source, R.id.comments, "field 'comments'");
    target.comments = finder.castView(view, R.id.comments, "field 'comments'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, in the same order, so the views can be released
    // with the activity.
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.swipeTarget = null;
    target.swipeLayout = null;
    target.fab = null;
    target.bookListRootView = null;
    target.imgBookIcon = null;
    target.imgColl = null;
    target.txtColl = null;
    target.txtTime = null;
    target.txtName = null;
    target.txtDesc = null;
    target.bookCount = null;
    target.root_view = null;
    target.collapsing_content = null;
    target.comments = null;
  }
}
