/*
 * Attaches and releases the ten views of a NearBookAdapter row holder under ButterKnife's
 * ViewBinder contract. bind looks up each id in source with findRequiredView. castView then
 * converts the result to the field's declared type and stores it on target; the quoted text names
 * that field. unbind nulls the same ten fields, so the holder no longer references the row's
 * views.
 */
package info.bribelor.client.personaldata.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class NearBookAdapter$ViewHolder$$ViewBinder<T extends NearBookAdapter$ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent. Every id below must
    // therefore exist in whatever layout the holder is built on.
    view = finder.findRequiredView(source, R.id.img_book_cover, "field 'imgBookCover'");
    // castView depends on the view at this id being assignable to the field type. A mismatch fails
    // at bind time rather than later at use.
    target.imgBookCover = finder.castView(view, R.id.img_book_cover, "field 'imgBookCover'");
    view = finder.findRequiredView(source, R.id.book_cover_view, "field 'bookCoverView'");
    target.bookCoverView = finder.castView(view, R.id.book_cover_view, "field 'bookCoverView'");
    view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.intro, "field 'intro'");
    target.intro = finder.castView(view, R.id.intro, "field 'intro'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.lt_single_img_book, "field 'ltSingleImgBook'");
    target.ltSingleImgBook = finder.castView(view, R.id.lt_single_img_book, "field 'ltSingleImgBook'");
    view = finder.findRequiredView(source, R.id.smContentView, "field 'smContentView'");
    target.smContentView = finder.castView(view, R.id.smContentView, "field 'smContentView'");
    view = finder.findRequiredView(source, R.id.btDelete, "field 'btDelete'");
    target.btDelete = finder.castView(view, R.id.btDelete, "field 'btDelete'");
    view = finder.findRequiredView(source, R.id.mater_rel, "field 'mater_rel'");
    target.mater_rel = finder.castView(view, R.id.mater_rel, "field 'mater_rel'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned. A field added to bind needs a matching line here,
    // or the holder keeps holding that view.
    target.imgBookCover = null;
    target.bookCoverView = null;
    target.bookName = null;
    target.author = null;
    target.intro = null;
    target.time = null;
    target.ltSingleImgBook = null;
    target.smContentView = null;
    target.btDelete = null;
    target.mater_rel = null;
  }
}
