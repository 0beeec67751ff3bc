/*
 * Connects CommentsAdapter$ViewHolder3 to its layout: bind finds the one view with id item_bg and
 * stores it, cast, in the holder, and unbind clears that field.
 */
package info.bribelor.client.comments.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class CommentsAdapter$ViewHolder3$$ViewBinder<T extends CommentsAdapter$ViewHolder3> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_bg, "field 'item_bg'");
    target.item_bg = finder.castView(view, R.id.item_bg, "field 'item_bg'");
  }

  @Override public void unbind(T target) {
    target.item_bg = null;
  }
}
