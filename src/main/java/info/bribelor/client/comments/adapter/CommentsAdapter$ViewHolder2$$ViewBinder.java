/*
 * Connects CommentsAdapter$ViewHolder2 to its reply-row layout. bind looks up eleven views by id
 * in the given source and assigns each, cast, to a holder field; unbind sets the same eleven
 * fields to null. The first eight match the type 1 row, and the last three belong to the quoted
 * original comment. Two of those use ids that differ from their field names: description_view for
 * descriptionView and expand_view for expandImg.
 */
package info.bribelor.client.comments.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class CommentsAdapter$ViewHolder2$$ViewBinder<T extends CommentsAdapter$ViewHolder2> implements ViewBinder<T> {
  /**
   * Any id absent from the inflated layout makes findRequiredView fail, with the quoted field name
   * in its message, before the holder is used.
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
    view = finder.findRequiredView(source, R.id.description_layout, "field 'description_layout'");
    target.description_layout = finder.castView(view, R.id.description_layout, "field 'description_layout'");
    // Here the id and the field name differ, so renaming the field means changing this line and
    // its unbind partner together.
    view = finder.findRequiredView(source, R.id.description_view, "field 'descriptionView'");
    target.descriptionView = finder.castView(view, R.id.description_view, "field 'descriptionView'");
    view = finder.findRequiredView(source, R.id.expand_view, "field 'expandImg'");
    target.expandImg = finder.castView(view, R.id.expand_view, "field 'expandImg'");
  }

  /**
   * Clears all eleven bound fields.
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
    target.description_layout = null;
    target.descriptionView = null;
    target.expandImg = null;
  }
}
