/*
 * Fills and clears the view fields of a recharge view holder. bind looks up four views by resource
 * id in the source, casts each to its field type and stores it on the target; unbind sets the same
 * four fields back to null.
 */
package info.bribelor.client.cmpay.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import info.bribelor.client.R;

public class RechargeViewHolder$$ViewBinder<T extends RechargeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // The description string names the field, so a failed lookup or cast can report which
        // binding went wrong.
        target.rechargeRel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.recharge_rel, "field 'rechargeRel'"), R.id.recharge_rel, "field 'rechargeRel'");
        target.feeNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fee_Num, "field 'feeNum'"), R.id.fee_Num, "field 'feeNum'");
        target.rechargeImg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recharge_img, "field 'rechargeImg'"), R.id.recharge_img, "field 'rechargeImg'");
        target.feeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fee_text, "field 'feeText'"), R.id.fee_text, "field 'feeText'");
    }

    @Override
    public void unbind(T target) {
        target.rechargeRel = null;
        target.feeNum = null;
        target.rechargeImg = null;
        target.feeText = null;
    }
}
