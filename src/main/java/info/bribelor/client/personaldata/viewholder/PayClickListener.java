/*
 * Handles a tap on a recharge row. It reads the product at the stored position of the bean's list
 * and passes its details to the holder's base view, cast to PayAiDouView. First it stores the
 * product description and id in the holder's price and productId fields. The bean's pay type
 * becomes the last argument to btnPay. Only types 1, 2 and 3 lead to a call.
 */
package info.bribelor.client.personaldata.viewholder;

import android.view.View;

import info.bribelor.client.personaldata.model.NewAidouModel;
import info.bribelor.client.personaldata.view.PayAiDouView;

final class PayClickListener implements View.OnClickListener {
    PayClickListener(AiDouViewHolder holder, NewAidouModel.SuccessBean.ContentBean bean, int position) {
        this.holder = holder;
        this.bean = bean;
        this.position = position;
    }

    final AiDouViewHolder holder;
    final NewAidouModel.SuccessBean.ContentBean bean;
    final int position;

    @Override
    public final void onClick(View v) {
        // Named price but holds the product's fee, which is passed unchanged to btnPay.
        final int price = bean.getList().get(position).getFee();
        holder.price = bean.getList().get(position).getProductDesc();
        holder.productId = bean.getList().get(position).getProductId();
        final String aiDoupriceImg = bean.getList().get(position).getPresentPrice();
        int payType = bean.getPayType();
        // Any other pay type does nothing more, though the holder fields have already been
        // overwritten above.
        switch (payType) {
            case 1:
                ((PayAiDouView) holder.getBaseView()).btnPay(holder.price, holder.productId, aiDoupriceImg, price,
                        1);
                break;
            case 2:
                ((PayAiDouView) holder.getBaseView()).btnPay(holder.price, holder.productId, aiDoupriceImg, price,
                        2);
                break;
            case 3:
                ((PayAiDouView) holder.getBaseView()).btnPay(holder.price, holder.productId, aiDoupriceImg, price,
                        3);
                break;

        }
    }
}
