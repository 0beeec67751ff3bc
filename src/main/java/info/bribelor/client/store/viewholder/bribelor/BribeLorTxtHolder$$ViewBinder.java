/*
 * Generated binder. bind fills BribeLorTxtHolder's six package-private view fields from the
 * holder's item view, and unbind sets the same six back to null so the holder keeps no view
 * references after release.
 */
package info.bribelor.client.store.viewholder.bribelor;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

/**
 * ButterKnife binder for BribeLorTxtHolder. Each id must exist in the item layout and match the
 * field's type, or bind throws.
 */
public class BribeLorTxtHolder$$ViewBinder<T extends BribeLorTxtHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Each pair looks the view up once by id and casts it into the field. The order does not
        // matter, since no lookup depends on another.
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.source, "field 'source'");
        target.source = (TextView) finder.castView(view, R.id.source, "field 'source'");
        view = (View) finder.findRequiredView(source, R.id.commends, "field 'commends'");
        target.commends = (TextView) finder.castView(view, R.id.commends, "field 'commends'");
        // img_commend maps to imgCommend; the quoted text names the field, not the id, and is only
        // used in error messages.
        view = (View) finder.findRequiredView(source, R.id.img_commend, "field 'imgCommend'");
        target.imgCommend = (ImageView) finder.castView(view, R.id.img_commend, "field 'imgCommend'");
        view = (View) finder.findRequiredView(source, R.id.smContentView, "field 'smContentView'");
        target.smContentView = (RelativeLayout) finder.castView(view, R.id.smContentView, "field 'smContentView'");
        view = (View) finder.findRequiredView(source, R.id.lt_card_view, "field 'ltCardView'");
        target.ltCardView = (CardView) finder.castView(view, R.id.lt_card_view, "field 'ltCardView'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same six fields bind set, in the same order.
        target.title = null;
        target.source = null;
        target.commends = null;
        target.imgCommend = null;
        target.smContentView = null;
        target.ltCardView = null;
    }
}
