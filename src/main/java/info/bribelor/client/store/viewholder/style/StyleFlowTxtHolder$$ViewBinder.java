/*
 * Connects the four bound fields of the text-flow holder to views under the source: the content
 * layout, a separate title container, the outer card layout and the card itself. unbind nulls all
 * four fields.
 */
package info.bribelor.client.store.viewholder.style;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class StyleFlowTxtHolder$$ViewBinder<T extends StyleFlowTxtHolder> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smContentView, "field 'styleBaseContent'");
    target.styleBaseContent = finder.castView(view, R.id.smContentView, "field 'styleBaseContent'");
    // ButterKnife fails with an error naming this field if the view is missing or cannot be cast
    // to the field's type.
    view = finder.findRequiredView(source, R.id.lt_title, "field 'ltTitle'");
    target.ltTitle = finder.castView(view, R.id.lt_title, "field 'ltTitle'");
    // ltCardView binds to lt_style_card_view, which is a different id from the lt_card_view used
    // for cardView.
    view = finder.findRequiredView(source, R.id.lt_style_card_view, "field 'ltCardView'");
    target.ltCardView = finder.castView(view, R.id.lt_style_card_view, "field 'ltCardView'");
    view = finder.findRequiredView(source, R.id.lt_card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.lt_card_view, "field 'cardView'");
  }

  @Override public void unbind(T target) {
    target.styleBaseContent = null;
    target.ltTitle = null;
    target.ltCardView = null;
    target.cardView = null;
  }
}
