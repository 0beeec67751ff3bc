/*
 * Connects each view field of a BribeLorUpTxtDown3ImgHolder to a child of its inflated layout, and
 * releases those fields again. bind looks up every id in the source, casts the view it finds to
 * the field's declared type and stores it on the target. unbind nulls the same ten fields. bind
 * must run before the holder's setContent reads any field, because until then every field is null.
 */
package info.bribelor.client.store.viewholder.bribelor;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class BribeLorUpTxtDown3ImgHolder$$ViewBinder<T extends info.bribelor.client.store.viewholder.bribelor.BribeLorUpTxtDown3ImgHolder> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("UnnecessaryLocalVariable")
  public void bind(final Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. findRequiredView fails with the quoted field
    // description when an id is missing from the source layout. castView fails the same way when
    // the view is not of the field's type. A layout that drops or retypes a view therefore breaks
    // at bind time, not later inside setContent.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img_3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.lt, "field 'lt'");
    target.lt = finder.castView(view, R.id.lt, "field 'lt'");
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
    // The fields cleared here must match the fields bind fills. A field added to bind but not here
    // stays attached to its old view after unbind.
    target.title = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.lt = null;
    target.source = null;
    target.commends = null;
    target.imgCommend = null;
    target.smContentView = null;
    target.ltCardView = null;
  }
}
