/*
 * Wires the eleven view fields of a BookSelectedPopupWindow to views found by id in a source view.
 * These are the card, the copy, highlight and share TextViews, two row layouts, three color
 * radios, a cancel radio and the root layout. Each lookup is required, so a layout missing any id
 * fails the bind and names the field. unbind nulls the same eleven fields.
 */
package info.bribelor.client.widget.bookmenu;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

public class BookSelectedPopupWindow$$ViewBinder<T extends BookSelectedPopupWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pop_card_view, "field 'popCardView'");
        target.popCardView = finder.castView(view, R.id.pop_card_view, "field 'popCardView'");
        view = finder.findRequiredView(source, R.id.btn_copy, "field 'btnCopy'");
        target.btnCopy = finder.castView(view, R.id.btn_copy, "field 'btnCopy'");
        view = finder.findRequiredView(source, R.id.btn_light, "field 'btnLight'");
        target.btnLight = finder.castView(view, R.id.btn_light, "field 'btnLight'");
        view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
        target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
        view = finder.findRequiredView(source, R.id.lt_1, "field 'lt1'");
        target.lt1 = finder.castView(view, R.id.lt_1, "field 'lt1'");
        view = finder.findRequiredView(source, R.id.radio_color_1, "field 'radioColor1'");
        target.radioColor1 = finder.castView(view, R.id.radio_color_1, "field 'radioColor1'");
        view = finder.findRequiredView(source, R.id.radio_color_2, "field 'radioColor2'");
        target.radioColor2 = finder.castView(view, R.id.radio_color_2, "field 'radioColor2'");
        view = finder.findRequiredView(source, R.id.radio_color_3, "field 'radioColor3'");
        target.radioColor3 = finder.castView(view, R.id.radio_color_3, "field 'radioColor3'");
        view = finder.findRequiredView(source, R.id.radio_cancel, "field 'radioCancel'");
        target.radioCancel = finder.castView(view, R.id.radio_cancel, "field 'radioCancel'");
        view = finder.findRequiredView(source, R.id.lt_2, "field 'lt2'");
        target.lt2 = finder.castView(view, R.id.lt_2, "field 'lt2'");
        view = finder.findRequiredView(source, R.id.pop_layout, "field 'popLayout'");
        target.popLayout = finder.castView(view, R.id.pop_layout, "field 'popLayout'");
    }

    /**
     * After this all of the target's views are null, and any method that touches them, such as
     * setData or onClick, fails until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.popCardView = null;
        target.btnCopy = null;
        target.btnLight = null;
        target.btnShare = null;
        target.lt1 = null;
        target.radioColor1 = null;
        target.radioColor2 = null;
        target.radioColor3 = null;
        target.radioCancel = null;
        target.lt2 = null;
        target.popLayout = null;
    }
}
