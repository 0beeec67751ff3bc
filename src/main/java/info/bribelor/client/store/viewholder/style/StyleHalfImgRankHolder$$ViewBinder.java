/*
 * Binds a StyleHalfImgRankHolder through ButterKnife by resolving smContentView and lt_card_view
 * from source into styleBaseContent and cardView. unbind nulls the same two fields so the holder
 * does not keep the layout alive.
 */
package info.bribelor.client.store.viewholder.style;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class StyleHalfImgRankHolder$$ViewBinder<T extends info.bribelor.client.store.viewholder.style.StyleHalfImgRankHolder>
    implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // If source lacks this id, findRequiredView fails with a message that names the quoted field.
    view = finder.findRequiredView(source, R.id.smContentView, "field 'styleBaseContent'");
    target.styleBaseContent = finder.castView(view, R.id.smContentView, "field 'styleBaseContent'");
    view = finder.findRequiredView(source, R.id.lt_card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.lt_card_view, "field 'cardView'");
  }

  @Override
  public void unbind(T target) {
    target.styleBaseContent = null;
    target.cardView = null;
  }
}
