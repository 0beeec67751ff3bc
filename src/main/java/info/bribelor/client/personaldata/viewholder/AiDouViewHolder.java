/*
 * Fills one row with a recharge product and sends taps on the row to a payment listener.
 * setContent shows the product at the given position of the bean's list, then attaches a
 * PayClickListener that holds this holder, the bean and that position. The listener writes price
 * and productId back onto this holder, so those two fields stay unset until the row is tapped.
 */
package info.bribelor.client.personaldata.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.log.Logger;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.BaseContentViewHolder;
import info.bribelor.client.personaldata.model.NewAidouModel;

public class AiDouViewHolder extends BaseContentViewHolder {
    @Bind(R.id.icon_aidou)
    ImageView iconAidou;
    @Bind(R.id.fee_Num)
    TextView feeNum;
    @Bind(R.id.aidou_img)
    TextView aidouImg;
    @Bind(R.id.button_recharge)
    TextView buttonRecharge;
    @Bind(R.id.aidou_rel)
    RelativeLayout aidouRel;
    /**
     * Not set here; PayClickListener stores the product description in it on each click.
     */
    String price;
    int productId;

    public AiDouViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * position indexes the bean's list, not the adapter, and must be within that list's size or
     * get throws.
     */
    public void setContent(final NewAidouModel.SuccessBean.ContentBean t, final int position) {
        setContentRecycleprice(t, position);
        aidouRel.setOnClickListener(new PayClickListener(this, t, position));
    }

    public void setContentRecycleprice(NewAidouModel.SuccessBean.ContentBean t, int position) {
        setPriceOne(t, position);
    }

    private void setPriceOne(NewAidouModel.SuccessBean.ContentBean t, int position) {
        String aiDoupriceImg = t.getList().get(position).getPresentPrice();
        Logger.e("jdoe:" + aiDoupriceImg);
        // An empty or null present price hides the text view instead of showing blank text.
        if (!TextUtils.isEmpty(aiDoupriceImg)) {
            aidouImg.setText(aiDoupriceImg);
        } else {
            aidouImg.setVisibility(View.GONE);
        }


        feeNum.setText(t.getList().get(position).getProductDesc());

        // Reads the app-wide darkTheme flag on every bind, so a theme change shows up the next
        // time the row is bound.
        feeNum.setTextColor(IMReadApplication.darkTheme ? getContext()
                .getResources().getColor(R.color.font_color_dark) : getContext().getResources()
                .getColor(R.color.font_color));

        aidouImg.setTextColor(IMReadApplication.darkTheme ? getContext()
                .getResources().getColor(R.color.font_color_dark) : getContext().getResources()
                .getColor(R.color.font_color));
        int fee = t.getList().get(position).getFee();
        // Integer division drops any remainder, so a fee of 650 is shown as 6元.
        buttonRecharge.setText((fee / 100) + "元");


    }
}
