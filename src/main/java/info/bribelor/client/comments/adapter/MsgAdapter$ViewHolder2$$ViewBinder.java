/*
 * Fills the twelve view fields of a MsgAdapter.ViewHolder2 reply row from its item view by id,
 * casting each to its declared type. This matches the ViewHolder1 binder plus the extra
 * comments_context text. ButterKnife.bind in the ViewHolder2 constructor reaches this class, and
 * unbind nulls the same fields.
 */
package info.bribelor.client.comments.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

// Generated code from Butter Knife. Do not modify!
public class MsgAdapter$ViewHolder2$$ViewBinder<T extends MsgAdapter.ViewHolder2> implements ViewBinder<T> {
  /**
   * Every id, comments_context included, must be present in the layout the adapter inflates for
   * replies. Otherwise the required lookup fails and its message carries the quoted field name.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.name_des, "field 'name_des'");
    target.name_des = finder.castView(view, R.id.name_des, "field 'name_des'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.source, "field 'source'");
    target.source = finder.castView(view, R.id.source, "field 'source'");
    view = finder.findRequiredView(source, R.id.comments_context, "field 'comments_context'");
    target.comments_context = finder.castView(view, R.id.comments_context, "field 'comments_context'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'head_img'");
    target.head_img = finder.castView(view, R.id.head_img, "field 'head_img'");
    view = finder.findRequiredView(source, R.id.smContentView, "field 'smContentView'");
    target.smContentView = finder.castView(view, R.id.smContentView, "field 'smContentView'");
    view = finder.findRequiredView(source, R.id.info_ll, "field 'info_ll'");
    target.info_ll = finder.castView(view, R.id.info_ll, "field 'info_ll'");
    view = finder.findRequiredView(source, R.id.btDelete, "field 'btDelete'");
    target.btDelete = finder.castView(view, R.id.btDelete, "field 'btDelete'");
    view = finder.findRequiredView(source, R.id.swipeMenuLayout, "field 'swipeMenuLayout'");
    target.swipeMenuLayout = finder.castView(view, R.id.swipeMenuLayout, "field 'swipeMenuLayout'");
    view = finder.findRequiredView(source, R.id.mater_rel, "field 'mater_rel'");
    target.mater_rel = finder.castView(view, R.id.mater_rel, "field 'mater_rel'");
  }

  /**
   * Clears all twelve references set by bind, comments_context among them. Any use of the fields
   * after this needs a new bind.
   */
  @Override public void unbind(T target) {
    target.nickname = null;
    target.name_des = null;
    target.info = null;
    target.time = null;
    target.source = null;
    target.comments_context = null;
    target.head_img = null;
    target.smContentView = null;
    target.info_ll = null;
    target.btDelete = null;
    target.swipeMenuLayout = null;
    target.mater_rel = null;
  }
}
