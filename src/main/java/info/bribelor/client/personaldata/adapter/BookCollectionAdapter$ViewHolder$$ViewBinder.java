/*
 * Binds and releases the eleven widget fields of a BookCollectionAdapter.ViewHolder. bind looks up
 * each view by id in the source view, casts it to the field's declared type and assigns it. unbind
 * sets every one of those fields back to null. ButterKnife.bind in the holder's constructor finds
 * this class by its name, so the name and package must stay paired with the holder class.
 */
package info.bribelor.client.personaldata.adapter;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class BookCollectionAdapter$ViewHolder$$ViewBinder<T extends BookCollectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the inflated layout, so every id here must exist in layout_book_collection_item. The
        // quoted text serves only for such error messages.
        view = finder.findRequiredView(source, R.id.rang_image, "field 'rangImage'");
        // castView fails when the widget's class does not fit the field type, for example when the
        // view at img_coll is not an ImageView.
        target.rangImage = finder.castView(view, R.id.rang_image, "field 'rangImage'");
        view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
        target.textContent = finder.castView(view, R.id.text_content, "field 'textContent'");
        view = finder.findRequiredView(source, R.id.img_coll, "field 'imgColl'");
        target.imgColl = finder.castView(view, R.id.img_coll, "field 'imgColl'");
        view = finder.findRequiredView(source, R.id.text_coll, "field 'textColl'");
        target.textColl = finder.castView(view, R.id.text_coll, "field 'textColl'");
        view = finder.findRequiredView(source, R.id.img_count, "field 'imgCount'");
        target.imgCount = finder.castView(view, R.id.img_count, "field 'imgCount'");
        view = finder.findRequiredView(source, R.id.text_count, "field 'textCount'");
        target.textCount = finder.castView(view, R.id.text_count, "field 'textCount'");
        view = finder.findRequiredView(source, R.id.lt_rank_new, "field 'ltRankNew'");
        target.ltRankNew = finder.castView(view, R.id.lt_rank_new, "field 'ltRankNew'");
        view = finder.findRequiredView(source, R.id.lt_single_img_book, "field 'ltSingleImgBook'");
        target.ltSingleImgBook = finder.castView(view, R.id.lt_single_img_book, "field 'ltSingleImgBook'");
        view = finder.findRequiredView(source, R.id.book_coolection_cardview, "field 'bookCoolectionCardview'");
        target.bookCoolectionCardview = finder.castView(view, R.id.book_coolection_cardview, "field 'bookCoolectionCardview'");
        view = finder.findRequiredView(source, R.id.smContentView, "field 'smContentView'");
        target.smContentView = finder.castView(view, R.id.smContentView, "field 'smContentView'");
        view = finder.findRequiredView(source, R.id.btDelete, "field 'btDelete'");
        target.btDelete = finder.castView(view, R.id.btDelete, "field 'btDelete'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to its views. Any use of them before
        // another bind would throw NullPointerException.
        target.rangImage = null;
        target.textContent = null;
        target.imgColl = null;
        target.textColl = null;
        target.imgCount = null;
        target.textCount = null;
        target.ltRankNew = null;
        target.ltSingleImgBook = null;
        target.bookCoolectionCardview = null;
        target.smContentView = null;
        target.btDelete = null;
    }
}
