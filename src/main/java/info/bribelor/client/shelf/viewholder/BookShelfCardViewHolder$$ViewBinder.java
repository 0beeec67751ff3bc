/*
 * Fills BookShelfCardViewHolder's seven view fields from an inflated grid card and clears them
 * again. bind looks up each view by resource id in the source object, and the quoted field name
 * goes into the error ButterKnife raises when a required view is absent. unbind nulls every field
 * so the holder no longer references the card's views.
 */
package info.bribelor.client.shelf.viewholder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class BookShelfCardViewHolder$$ViewBinder<T extends BookShelfCardViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // castView converts each found view to the field's declared type and reports the same field
    // name if the widget type does not match.
    view = finder.findRequiredView(source, R.id.img_book_cover, "field 'bookIcon'");
    target.bookIcon = finder.castView(view, R.id.img_book_cover, "field 'bookIcon'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.lt_base_book, "field 'lt_base_book'");
    target.lt_base_book = finder.castView(view, R.id.lt_base_book, "field 'lt_base_book'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.down_progress, "field 'downProgress'");
    target.downProgress = finder.castView(view, R.id.down_progress, "field 'downProgress'");
    view = finder.findRequiredView(source, R.id.lt_card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.lt_card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.book_cover_view, "field 'bookCoverView'");
    target.bookCoverView = finder.castView(view, R.id.book_cover_view, "field 'bookCoverView'");
  }

  /**
   * The fields are package-private so this binder, in the same package, can assign and clear them
   * directly.
   */
  @Override public void unbind(T target) {
    target.bookIcon = null;
    target.progressbar = null;
    target.lt_base_book = null;
    target.checkbox = null;
    target.downProgress = null;
    target.cardView = null;
    target.bookCoverView = null;
  }
}
