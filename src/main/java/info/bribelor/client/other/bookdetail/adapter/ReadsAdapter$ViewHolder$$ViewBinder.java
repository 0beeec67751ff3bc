/*
 * Binder for a book card holder: bind finds six views by id in the source and casts each into its
 * holder field, and unbind nulls those same fields so the holder stops referencing the views.
 */
package info.bribelor.client.other.bookdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class ReadsAdapter$ViewHolder$$ViewBinder<T extends ReadsAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout, so every one of these
        // views must exist in the inflated card.
        view = finder.findRequiredView(source, R.id.book_icon, "field 'bookIcon'");
        target.bookIcon = finder.castView(view, R.id.book_icon, "field 'bookIcon'");
        view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
        target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
        view = finder.findRequiredView(source, R.id.author, "field 'author'");
        target.author = finder.castView(view, R.id.author, "field 'author'");
        view = finder.findRequiredView(source, R.id.intro, "field 'intro'");
        target.intro = finder.castView(view, R.id.intro, "field 'intro'");
        view = finder.findRequiredView(source, R.id.lt_single_img_book, "field 'ltSingleImgBook'");
        // castView casts to the field's declared type, here a LinearLayout; a view of another type
        // at this id makes bind fail.
        target.ltSingleImgBook = finder.castView(view, R.id.lt_single_img_book, "field 'ltSingleImgBook'");
        view = finder.findRequiredView(source, R.id.lt_bg_discovery, "field 'ltBgDiscovery'");
        target.ltBgDiscovery = finder.castView(view, R.id.lt_bg_discovery, "field 'ltBgDiscovery'");
    }

    @Override
    public void unbind(T target) {
        target.bookIcon = null;
        target.bookName = null;
        target.author = null;
        target.intro = null;
        target.ltSingleImgBook = null;
        target.ltBgDiscovery = null;
    }
}
