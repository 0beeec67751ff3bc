/*
 * Attaches and releases the five views of a NearBrowseAdapter row holder under ButterKnife's
 * ViewBinder contract. bind finds each required id in source and casts it to the field's declared
 * type. unbind nulls the same five fields.
 */
package info.bribelor.client.personaldata.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class NearBrowseAdapter$ViewHolder$$ViewBinder<T extends NearBrowseAdapter$ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Here the field name (cardView) differs from its id (lt_card_view). Renaming either side
    // means updating this pair and the holder's @Bind together.
    view = finder.findRequiredView(source, R.id.lt_card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.lt_card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.browse_ll, "field 'browse_ll'");
    target.browse_ll = finder.castView(view, R.id.browse_ll, "field 'browse_ll'");
    view = finder.findRequiredView(source, R.id.btDelete, "field 'btDelete'");
    target.btDelete = finder.castView(view, R.id.btDelete, "field 'btDelete'");
  }

  @Override
  public void unbind(T target) {
    target.cardView = null;
    target.img = null;
    target.info = null;
    target.browse_ll = null;
    target.btDelete = null;
  }
}
