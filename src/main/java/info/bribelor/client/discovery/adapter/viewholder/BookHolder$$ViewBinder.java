/*
 * Connects a BookHolder's six view fields to the views with matching ids inside its row, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor reaches this class and
 * calls bind with the row view as the source.
 */
package info.bribelor.client.discovery.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class BookHolder$$ViewBinder<T extends BookHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so each id here must exist in the inflated row.
    view = finder.findRequiredView(source, R.id.book_icon, "field 'bookIcon'");
    target.bookIcon = finder.castView(view, R.id.book_icon, "field 'bookIcon'");
    view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.intro, "field 'intro'");
    target.intro = finder.castView(view, R.id.intro, "field 'intro'");
    view = finder.findRequiredView(source, R.id.lt_single_img_book, "field 'ltSingleImgBook'");
    target.ltSingleImgBook = finder.castView(view, R.id.lt_single_img_book, "field 'ltSingleImgBook'");
    view = finder.findRequiredView(source, R.id.lt_bg_discovery, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.lt_bg_discovery, "field 'cardView'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.bookIcon = null;
    target.bookName = null;
    target.author = null;
    target.intro = null;
    target.ltSingleImgBook = null;
    target.cardView = null;
  }
}
