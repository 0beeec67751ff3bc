/*
 * Connects CommentsAdapter$ViewHolder1 to its row layout. bind looks up eight views by resource id
 * in the given source and stores each one, cast to the field's type, in the holder field of the
 * same name; unbind sets the same eight fields back to null.
 */
package info.bribelor.client.comments.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class CommentsAdapter$ViewHolder1$$ViewBinder<T extends CommentsAdapter$ViewHolder1> implements ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field if the layout lacks the id, so
   * every one of these ids must exist in the inflated row. castView then checks the found view
   * against the target field's type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.zan_num, "field 'zan_num'");
    target.zan_num = finder.castView(view, R.id.zan_num, "field 'zan_num'");
    view = finder.findRequiredView(source, R.id.comments_context, "field 'comments_context'");
    target.comments_context = finder.castView(view, R.id.comments_context, "field 'comments_context'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'head_img'");
    target.head_img = finder.castView(view, R.id.head_img, "field 'head_img'");
    view = finder.findRequiredView(source, R.id.zan_img, "field 'zan_img'");
    target.zan_img = finder.castView(view, R.id.zan_img, "field 'zan_img'");
    view = finder.findRequiredView(source, R.id.item_bg, "field 'item_bg'");
    target.item_bg = finder.castView(view, R.id.item_bg, "field 'item_bg'");
    view = finder.findRequiredView(source, R.id.zan_rel, "field 'zan_rel'");
    target.zan_rel = finder.castView(view, R.id.zan_rel, "field 'zan_rel'");
  }

  /**
   * Clears exactly the fields bind filled, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.nickname = null;
    target.time = null;
    target.zan_num = null;
    target.comments_context = null;
    target.head_img = null;
    target.zan_img = null;
    target.item_bg = null;
    target.zan_rel = null;
  }
}
