/*
 * Binds ShelfFragment's two annotated views by id. bind finds swipe_target and swipe_layout in the
 * source, casts each one and stores it in swipeTarget and swipeLayout, and findRequiredView fails
 * if either view is absent. unbind sets both fields back to null so the fragment no longer holds
 * the views.
 */
package info.bribelor.client.shelf;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.R;

public class ShelfFragment$$ViewBinder<T extends info.bribelor.client.shelf.ShelfFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
  }

  @Override public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeLayout = null;
  }
}
