/*
 * Fills BookShelfListViewHolder's ten view fields, the grid card's set plus book_name, author and
 * progress_txt, from an inflated list row. Each findRequiredView call looks a view up by resource
 * id in the source object and reports the quoted field name if it is missing; castView then
 * converts it to the field's type. unbind nulls all ten fields so the holder stops referencing the
 * row's views.
 */
package info.bribelor.client.shelf.viewholder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class BookShelfListViewHolder$$ViewBinder<T extends BookShelfListViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_book_cover, "field 'bookIcon'");
    target.bookIcon = finder.castView(view, R.id.img_book_cover, "field 'bookIcon'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.book_name, "field 'book_name'");
    target.book_name = finder.castView(view, R.id.book_name, "field 'book_name'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.progress_txt, "field 'progress_txt'");
    target.progress_txt = finder.castView(view, R.id.progress_txt, "field 'progress_txt'");
    // lt_base_book is cast to LinearLayout here, whereas the grid holder declares the same id as
    // RelativeLayout, so each layout must use the container type its holder declares or this cast
    // fails.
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
   * The fields are package-private so this binder, in the same package, can set and clear them
   * directly.
   */
  @Override public void unbind(T target) {
    target.bookIcon = null;
    target.progressbar = null;
    target.book_name = null;
    target.author = null;
    target.progress_txt = null;
    target.lt_base_book = null;
    target.checkbox = null;
    target.downProgress = null;
    target.cardView = null;
    target.bookCoverView = null;
  }
}
