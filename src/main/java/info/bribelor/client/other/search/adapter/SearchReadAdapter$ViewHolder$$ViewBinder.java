/*
 * Connects the seven views of SearchReadAdapter.ViewHolder to their ids in an inflated result
 * layout and releases them later. bind finds each id in the source and casts it to the field's
 * declared type; unbind sets every one of those fields back to null.
 */
package info.bribelor.client.other.search.adapter;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class SearchReadAdapter$ViewHolder$$ViewBinder<T extends SearchReadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each of the seven lookups is required, and SearchReadAdapter binds holders built from
        // item_emity as well, so that layout has to contain all these ids or binding fails.
        view = finder.findRequiredView(source, R.id.lt_card_view, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.lt_card_view, "field 'cardView'");
        view = finder.findRequiredView(source, R.id.book_cover_view, "field 'imgBookCover'");
        target.imgBookCover = finder.castView(view, R.id.book_cover_view, "field 'imgBookCover'");
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
        view = finder.findRequiredView(source, R.id.lt_base_book, "field 'lt_base_book'");
        target.lt_base_book = finder.castView(view, R.id.lt_base_book, "field 'lt_base_book'");
        view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
        target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
        view = finder.findRequiredView(source, R.id.author, "field 'author'");
        target.author = finder.castView(view, R.id.author, "field 'author'");
        view = finder.findRequiredView(source, R.id.brief, "field 'brief'");
        target.brief = finder.castView(view, R.id.brief, "field 'brief'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields assigned in bind, so the holder keeps no view references once
        // it is unbound.
        target.cardView = null;
        target.imgBookCover = null;
        target.img = null;
        target.lt_base_book = null;
        target.bookName = null;
        target.author = null;
        target.brief = null;

    }
}
