/*
 * Butter Knife binder for NoticeAdapter.ViewHolder. bind finds each of the eight views in source
 * by id, casts it to the type of its field, and stores it in the holder. unbind sets the same
 * eight fields back to null. The ids and field names must match the row layout and the holder
 * fields, or binding fails at run time.
 */
package info.bribelor.client.comments.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

// Generated code from Butter Knife. Do not modify!
public class NoticeAdapter$ViewHolder$$ViewBinder<T extends NoticeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the id is missing from source.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = finder.castView(view, R.id.subtitle, "field 'subtitle'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.btDelete, "field 'btDelete'");
    target.btDelete = finder.castView(view, R.id.btDelete, "field 'btDelete'");
    view = finder.findRequiredView(source, R.id.smContentView, "field 'smContentView'");
    target.smContentView = finder.castView(view, R.id.smContentView, "field 'smContentView'");
    view = finder.findRequiredView(source, R.id.mater_rel, "field 'mater_rel'");
    target.mater_rel = finder.castView(view, R.id.mater_rel, "field 'mater_rel'");
  }

  /**
   * Clearing every field stops the holder from keeping its views after unbind.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.subtitle = null;
    target.info = null;
    target.time = null;
    target.img = null;
    target.btDelete = null;
    target.smContentView = null;
    target.mater_rel = null;
  }
}
