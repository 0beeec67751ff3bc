/*
 * Fills a card with the native advert view that the factory builds from the block. The card is
 * hidden when the entry list is null or empty, or when the factory returns no advert view.
 * setContent clears old content first and applies first-card or later-card layout params only when
 * the advert view was added.
 */
package info.bribelor.client.store.viewholder.style;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import info.bribelor.client.R;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.util.BookCardFactory;

public class StyleGDTSmallImgTxtHolder extends BaseStyleViewHolder {
    @Bind(R.id.smContentView)
    LinearLayout styleBaseContent;
    @Bind(R.id.lt_card_view)
    CardView cardView;

    public StyleGDTSmallImgTxtHolder(Context context, View view) {
        super(context, view);
    }

    public void setContent(int ltCardSize, int cardPositon) {
        //设置背景颜色
        BookCardFactory.getInstance().setCardViewBackgourndColor(cardView);
        styleBaseContent.removeAllViews();

        BlockEntity blockEntity = getEntity();
        // The entry list must be non-empty, even though only the whole block is handed to the
        // factory.
        if (blockEntity == null || blockEntity.getContentlist() == null || blockEntity.getContentlist().size() == 0) {
            setEmptyView(cardView);
            return;
        }
        showView(cardView);
        //add AdvView
        View gdtAdvBigView = BookCardFactory.getInstance().setGdtAdvNative1View(getContext(), blockEntity);
        if (gdtAdvBigView != null) {
            styleBaseContent.addView(gdtAdvBigView, getLayoutParams());
            if (cardPositon == 0) {
                mView.setLayoutParams(getCardLayoutParams(true));
            } else {
                mView.setLayoutParams(getCardLayoutParams(false));
            }
        } else {
            // A null advert view hides the card, so no empty card is left showing.
            setEmptyView(cardView);
        }
    }
}
