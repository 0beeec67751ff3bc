/*
 * Fills a card with a banner view that the factory builds from the block. The card is hidden when
 * there is no block or when the factory returns null. Each call clears old content and padding
 * first, and layout params are applied only after a banner has been added.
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

public class StyleGDTBannerHolder extends BaseStyleViewHolder {
    @Bind(R.id.smContentView)
    LinearLayout styleBaseContent;
    @Bind(R.id.lt_card_view)
    CardView cardView;

    public StyleGDTBannerHolder(Context context, View view) {
        super(context, view);
    }

    public void setContent(int ltCardSize, int cardPositon) {
        //设置背景颜色
        BookCardFactory.getInstance().setCardViewBackgourndColor(cardView);
        styleBaseContent.removeAllViews();
        // Padding is reset to zero on every call, so the banner sits flush inside the content
        // layout.
        styleBaseContent.setPadding(0, 0, 0, 0);
        BlockEntity blockEntity = getEntity();
        // Only a null block hides the card at this point. The entry list is not checked, so an
        // empty list still reaches the factory.
        if (blockEntity == null) {
            setEmptyView(cardView);
            return;
        }
        showView(cardView);
        //add AdvView
        View bannerView = BookCardFactory.getInstance().setGdtBannerView(getContext(), blockEntity);
        if (bannerView != null) {
            styleBaseContent.addView(bannerView, getLayoutParams());
            if (cardPositon == 0) {
                mView.setLayoutParams(getCardLayoutParams(true));
            } else {
                mView.setLayoutParams(getCardLayoutParams(false));
            }
        } else {
            setEmptyView(cardView);
        }
    }
}
