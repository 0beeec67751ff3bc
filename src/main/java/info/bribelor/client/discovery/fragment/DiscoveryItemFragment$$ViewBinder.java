/*
 * Looks up the required views swipe_target and swipe_layout in the source. It assigns them, cast
 * to SwipeMenuRecyclerView and SwipeToLoadLayout, to the target's swipeTarget and swipeLayout
 * fields. unbind nulls both fields.
 */
package info.bribelor.client.discovery.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.R;

public class DiscoveryItemFragment$$ViewBinder<T extends DiscoveryItemFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // If the view is absent, findRequiredView fails with a message naming the field, so the layout
    // must contain both ids.
    target.swipeTarget = (SwipeMenuRecyclerView) finder.castView((View) finder.findRequiredView(source,
        R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    target.swipeLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.swipe_layout, "field 'swipeLayout'"), R.id.swipe_layout, "field 'swipeLayout'");
  }

  @Override public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeLayout = null;
  }
}
