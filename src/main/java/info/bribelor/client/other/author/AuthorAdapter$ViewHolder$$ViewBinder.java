/*
 * Binds each author row holder's annotated fields to the views inside its item layout, and clears
 * them again. bind finds all nine ids under source as required views and casts each one to its
 * field's type. Every holder is bound this way, so both layouts the adapter inflates must contain
 * all nine ids.
 */
package info.bribelor.client.other.author;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class AuthorAdapter$ViewHolder$$ViewBinder<T extends AuthorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds each looked-up view only until it is cast and stored.
        View view;
        view = finder.findRequiredView(source, R.id.img_book_cover, "field 'imgBookCover'");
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
    }

    @Override
    public void unbind(T target) {
        target.imgBookCover = null;
        target.bookCoverView = null;
        target.bookName = null;
        target.author = null;
        target.intro = null;
        target.time = null;
        target.ltSingleImgBook = null;
        target.smContentView = null;
        target.btDelete = null;
    }
}
