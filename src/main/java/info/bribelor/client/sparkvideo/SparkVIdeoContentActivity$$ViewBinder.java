/*
 * Butter Knife binder for SparkVIdeoContentActivity: bind finds the required videowidget and
 * lt_parent views in source, casts each to its field type and stores it in the target.
 */
package info.bribelor.client.sparkvideo;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;
import info.bribelor.client.sparkvideo.view.sparkvideoview.VideoWidget;

public class SparkVIdeoContentActivity$$ViewBinder<T extends SparkVIdeoContentActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videowidget, "field 'videowidget'");
    target.videowidget = finder.castView(view, R.id.videowidget, "field 'videowidget'");
    view = finder.findRequiredView(source, R.id.lt_parent, "field 'ltParent'");
    target.ltParent = finder.castView(view, R.id.lt_parent, "field 'ltParent'");
  }

  /**
   * Clears both fields so the activity stops referring to the bound views.
   */
  @Override public void unbind(T target) {
    target.videowidget = null;
    target.ltParent = null;
  }
}
