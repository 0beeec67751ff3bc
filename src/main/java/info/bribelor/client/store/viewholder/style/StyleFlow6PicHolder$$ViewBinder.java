/*
 * Looks up the content layout and card ids under the source view and assigns them to the
 * picture-flow holder's fields. unbind drops both references.
 */
package info.bribelor.client.store.viewholder.style;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class StyleFlow6PicHolder$$ViewBinder<T extends StyleFlow6PicHolder> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // If a view is missing or has the wrong type, ButterKnife fails with an error quoting this
    // field description.
    view = finder.findRequiredView(source, R.id.smContentView, "field 'styleBaseContent'");
    target.styleBaseContent = finder.castView(view, R.id.smContentView, "field 'styleBaseContent'");
    view = finder.findRequiredView(source, R.id.lt_card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.lt_card_view, "field 'cardView'");
  }

  @Override public void unbind(T target) {
    target.styleBaseContent = null;
    target.cardView = null;
  }
}
