/*
 * Connects the five views of SearchHistoryAdapter.ViewHolder to their ids in the inflated history
 * layout, and later releases them. bind looks up each id in the source and casts it to the field's
 * declared type; unbind sets the same fields back to null.
 */
package info.bribelor.client.other.search.adapter;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class SearchHistoryAdapter$ViewHolder$$ViewBinder<T extends SearchHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted field name
        // is the text used in that error.
        view = finder.findRequiredView(source, R.id.base_title_name, "field 'baseTitleName'");
        target.baseTitleName = finder.castView(view, R.id.base_title_name, "field 'baseTitleName'");
        view = finder.findRequiredView(source, R.id.btn_batch, "field 'btnBatch'");
        target.btnBatch = finder.castView(view, R.id.btn_batch, "field 'btnBatch'");
        view = finder.findRequiredView(source, R.id.style_mark_view, "field 'styleMarkView'");
        target.styleMarkView = finder.castView(view, R.id.style_mark_view, "field 'styleMarkView'");
        view = finder.findRequiredView(source, R.id.lt_style_card_view, "field 'ltCardView'");
        target.ltCardView = finder.castView(view, R.id.lt_style_card_view, "field 'ltCardView'");
        view = finder.findRequiredView(source, R.id.card_view, "field 'card_view'");
        target.card_view = finder.castView(view, R.id.card_view, "field 'card_view'");
    }

    @Override
    public void unbind(T target) {
        // Mirrors bind field for field, so after unbinding the holder keeps no reference to the
        // views.
        target.baseTitleName = null;
        target.btnBatch = null;
        target.styleMarkView = null;
        target.ltCardView = null;
        target.card_view = null;
    }
}
