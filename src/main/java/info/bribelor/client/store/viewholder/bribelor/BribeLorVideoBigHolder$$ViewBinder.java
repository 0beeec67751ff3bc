/*
 * Links the ten view fields of a BribeLorVideoBigHolder to views in its layout and unlinks them.
 * bind resolves every id against the source, casts each view to its field's type and assigns it to
 * the target. unbind resets the same fields to null. The holder's setContent reads these fields,
 * so bind must come first.
 */
package info.bribelor.client.store.viewholder.bribelor;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class BribeLorVideoBigHolder$$ViewBinder<T extends info.bribelor.client.store.viewholder.bribelor.BribeLorVideoBigHolder> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("UnnecessaryLocalVariable")
  public void bind(final Finder finder, final T target, Object source) {
    // Every id is required. A missing view fails in findRequiredView and a view of the wrong type
    // fails in castView, each reporting the quoted field name.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.img_tip, "field 'imgTip'");
    target.imgTip = finder.castView(view, R.id.img_tip, "field 'imgTip'");
    view = finder.findRequiredView(source, R.id.lt, "field 'lt'");
    target.lt = finder.castView(view, R.id.lt, "field 'lt'");
    view = finder.findRequiredView(source, R.id.img_time, "field 'imgTime'");
    target.imgTime = finder.castView(view, R.id.img_time, "field 'imgTime'");
    view = finder.findRequiredView(source, R.id.source, "field 'source'");
    target.source = finder.castView(view, R.id.source, "field 'source'");
    view = finder.findRequiredView(source, R.id.commends, "field 'commends'");
    target.commends = finder.castView(view, R.id.commends, "field 'commends'");
    view = finder.findRequiredView(source, R.id.img_commend, "field 'imgCommend'");
    target.imgCommend = finder.castView(view, R.id.img_commend, "field 'imgCommend'");
    view = finder.findRequiredView(source, R.id.smContentView, "field 'smContentView'");
    target.smContentView = finder.castView(view, R.id.smContentView, "field 'smContentView'");
    view = finder.findRequiredView(source, R.id.lt_card_view, "field 'ltCardView'");
    target.ltCardView = finder.castView(view, R.id.lt_card_view, "field 'ltCardView'");
  }

  @Override
  @SuppressWarnings("UnnecessaryLocalVariable")
  public void unbind(T target) {
    // This list has to name the same fields that bind assigns, so that none keeps a view after
    // unbind.
    target.title = null;
    target.img = null;
    target.imgTip = null;
    target.lt = null;
    target.imgTime = null;
    target.source = null;
    target.commends = null;
    target.imgCommend = null;
    target.smContentView = null;
    target.ltCardView = null;
  }
}
