/*
 * Connects the ten view fields of a bookmark row holder to the views in its row layout and later
 * releases them. bind looks up each view by its resource id inside source, requires it to be
 * present, casts it to the field's declared type and stores it on target, while unbind clears the
 * same fields. The constructor of BookmarkAdapter.ViewHolder starts bind through ButterKnife.bind,
 * so any layout given to that holder must contain every id listed here.
 */
package info.bribelor.client.personaldata.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class BookmarkAdapter$ViewHolder$$ViewBinder<T extends BookmarkAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // One local is reused for each lookup; the quoted field text sent with each id only names
        // the field in the error raised when a view is absent or has the wrong type.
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
        view = finder.findRequiredView(source, R.id.mater_rel, "field 'mater_rel'");
        target.mater_rel = finder.castView(view, R.id.mater_rel, "field 'mater_rel'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the holder's references to the row's views; the fields cleared
        // here must match the ones assigned in bind.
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
