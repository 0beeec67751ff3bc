/*
 * Assigns the ten view fields of a BribeLorUpTxtDownBigImgHolder from its layout by resource id,
 * and clears them again. bind finds each id in the source, casts it to the field type and stores
 * it on the target. unbind sets those same fields back to null. setContent on the holder depends
 * on bind having run first.
 */
package info.bribelor.client.store.viewholder.bribelor;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import info.bribelor.client.R;

public class BribeLorUpTxtDownBigImgHolder$$ViewBinder<T extends info.bribelor.client.store.viewholder.bribelor.BribeLorUpTxtDownBigImgHolder> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("UnnecessaryLocalVariable")
  public void bind(final Finder finder, final T target, Object source) {
    // Each lookup is required: a missing id fails at findRequiredView and a wrong view type fails
    // at castView. In both cases the error message carries the quoted field name.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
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
    view = finder.findRequiredView(source, R.id.img_tip, "field 'imgTip'");
    target.imgTip = finder.castView(view, R.id.img_tip, "field 'imgTip'");
    view = finder.findRequiredView(source, R.id.img_nums, "field 'imgNums'");
    target.imgNums = finder.castView(view, R.id.img_nums, "field 'imgNums'");
    view = finder.findRequiredView(source, R.id.lt, "field 'lt'");
    target.lt = finder.castView(view, R.id.lt, "field 'lt'");
  }

  @Override
  @SuppressWarnings("UnnecessaryLocalVariable")
  public void unbind(T target) {
    // This set of cleared fields must stay in step with the fields assigned in bind.
    target.title = null;
    target.img = null;
    target.source = null;
    target.commends = null;
    target.imgCommend = null;
    target.smContentView = null;
    target.ltCardView = null;
    target.imgTip = null;
    target.imgNums = null;
    target.lt = null;
  }
}
