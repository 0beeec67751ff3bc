/*
 * Connects the five view fields of AiDouViewHolder to views in its layout and clears them again.
 * bind looks up each id in the source, fails with the quoted field name if the id is missing,
 * casts the view to the field's type and stores it on the target. unbind sets the same five fields
 * back to null so the holder stops referencing those views.
 */
package info.bribelor.client.personaldata.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import info.bribelor.client.R;

/**
 * <p>
 *   ButterKnife 代码
 */
public class AiDouViewHolder$$ViewBinder<T extends info.bribelor.client.personaldata.viewholder.AiDouViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_aidou, "field 'iconAidou'");
    target.iconAidou = finder.castView(view, R.id.icon_aidou, "field 'iconAidou'");
    view = finder.findRequiredView(source, R.id.fee_Num, "field 'feeNum'");
    target.feeNum = finder.castView(view, R.id.fee_Num, "field 'feeNum'");
    view = finder.findRequiredView(source, R.id.aidou_img, "field 'aidouImg'");
    target.aidouImg = finder.castView(view, R.id.aidou_img, "field 'aidouImg'");
    view = finder.findRequiredView(source, R.id.button_recharge, "field 'buttonRecharge'");
    target.buttonRecharge = finder.castView(view, R.id.button_recharge, "field 'buttonRecharge'");
    view = finder.findRequiredView(source, R.id.aidou_rel, "field 'aidouRel'");
    target.aidouRel = finder.castView(view, R.id.aidou_rel, "field 'aidouRel'");
  }

  /**
   * Must null every field that bind sets; any field left out would keep its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.iconAidou = null;
    target.feeNum = null;
    target.aidouImg = null;
    target.buttonRecharge = null;
    target.aidouRel = null;
  }
}
