/*
 * Binds ten views of the channel setting screen into the activity's package-visible fields, and
 * clears them again. bind looks up each id in the source through the ButterKnife Finder and casts
 * the view to the field's type. unbind nulls the same fields, so the activity stops holding views
 * after teardown. The id and field pairs here must match the @Bind annotations declared in
 * ChannelSettingActivity.
 */
package info.bribelor.client.store.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import info.bribelor.client.R;

public class ChannelSettingActivity$$ViewBinder<T extends ChannelSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a field description that ButterKnife puts in its exception message when the
   * layout lacks the id or the view has the wrong type. The pairs are independent of each other,
   * so their order does not matter.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_tip, "field 'txtTip'");
    target.txtTip = finder.castView(view, R.id.txt_tip, "field 'txtTip'");
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    view = finder.findRequiredView(source, R.id.dragView, "field 'dragView'");
    target.dragView = finder.castView(view, R.id.dragView, "field 'dragView'");
    view = finder.findRequiredView(source, R.id.card_view1, "field 'cardView1'");
    target.cardView1 = finder.castView(view, R.id.card_view1, "field 'cardView1'");
    view = finder.findRequiredView(source, R.id.unsignedView, "field 'unsignedView'");
    target.unsignedView = finder.castView(view, R.id.unsignedView, "field 'unsignedView'");
    view = finder.findRequiredView(source, R.id.card_view2, "field 'cardView2'");
    target.cardView2 = finder.castView(view, R.id.card_view2, "field 'cardView2'");
    view = finder.findRequiredView(source, R.id.lt_recommend, "field 'ltRecommend'");
    target.ltRecommend = finder.castView(view, R.id.lt_recommend, "field 'ltRecommend'");
    view = finder.findRequiredView(source, R.id.lt_parent, "field 'ltParent'");
    target.ltParent = finder.castView(view, R.id.lt_parent, "field 'ltParent'");
  }

  /**
   * Nulls each field that bind assigns. When a view is added to or removed from bind, the same
   * change must be made here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.txtTitle = null;
    target.txtTip = null;
    target.btnEdit = null;
    target.dragView = null;
    target.cardView1 = null;
    target.unsignedView = null;
    target.cardView2 = null;
    target.ltRecommend = null;
    target.ltParent = null;
  }
}
