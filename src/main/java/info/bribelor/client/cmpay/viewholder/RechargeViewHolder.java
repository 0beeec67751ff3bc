/*
 * Shows one recharge amount in a list row and marks whether it is the selected choice. The
 * constructor binds the four view fields from the row view. setContent then writes the amount,
 * picks the text colours and attaches a click listener that reports the row position back through
 * the base view.
 */
package info.bribelor.client.cmpay.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.BaseContentViewHolder;
import info.bribelor.client.bean.cm.CMPayReChargeEntity;

import java.util.ArrayList;

public class RechargeViewHolder extends BaseContentViewHolder {
    @Bind(R.id.recharge_rel)
    RelativeLayout rechargeRel;//点击选择充值
    @Bind(R.id.fee_Num)
    TextView feeNum;//金额数目
    @Bind(R.id.recharge_img)
    TextView rechargeImg;//货币图标
    @Bind(R.id.fee_text)
    TextView feeText;

    public RechargeViewHolder(Context context, View view) {
        super(context, view);
        // Must run before setContent, which dereferences all four bound fields.
        ButterKnife.bind(this, view);
    }

    public void setContent(ArrayList<CMPayReChargeEntity> datas, int position) {
        feeNum.setText(datas.get(position).getRecharge() + "");
        // A selected entry paints the amount, label and currency icon orange-red whatever the
        // theme.
        if ((datas.get(position).isClick())) {
            feeNum.setTextColor(getContext().getResources().getColor(R.color.orange_red));
            feeText.setTextColor(getContext().getResources().getColor(R.color.orange_red));
            rechargeImg.setTextColor(getContext().getResources().getColor(R.color.orange_red));
        } else {
            // Unselected entries use the normal font colour, or its dark variant when the app-wide
            // dark theme flag is set.
            rechargeImg.setTextColor(!IMReadApplication.darkTheme?
                    getContext().getResources().getColor(R.color.font_color):getContext().getResources().getColor(R.color.font_color_dark));

            feeNum.setTextColor(!IMReadApplication.darkTheme?
                    getContext().getResources().getColor(R.color.font_color):getContext().getResources().getColor(R.color.font_color_dark));
            feeText.setTextColor(!IMReadApplication.darkTheme?
                    getContext().getResources().getColor(R.color.font_color):getContext().getResources().getColor(R.color.font_color_dark));
        }
        // Each call attaches a new listener, replacing the previous one, so a click reports the
        // position last passed in; for example setContent(datas, 3) makes a click send "3".
        rechargeRel.setOnClickListener(new RechargeClickListener(RechargeViewHolder.this, position));
    }
}
