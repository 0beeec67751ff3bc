/*
 * Binds and releases the three views SparkVideoFragment uses: bind finds each view by id in the
 * source and casts it into the fragment field of the same name, and unbind clears those same
 * fields.
 */
package info.bribelor.client.sparkvideo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.R;

public class SparkVideoFragment$$ViewBinder<T extends info.bribelor.client.sparkvideo.SparkVideoFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
  }

  @Override
  public void unbind(T target) {
    // SparkVideoFragment.initData depends on this clearing when it unbinds and binds again to fill
    // these fields from its parent view.
    target.content = null;
    target.swipeLayout = null;
    target.swipeTarget = null;
  }
}
