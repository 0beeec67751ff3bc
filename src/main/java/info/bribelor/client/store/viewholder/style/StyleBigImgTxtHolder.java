/*
 * Fills a card with a single native advert view that the factory builds from the block. The card
 * is hidden when the block has no entries. setContent first clears old content, then applies
 * first-card or later-card layout params according to cardPositon.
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

public class StyleBigImgTxtHolder extends BaseStyleViewHolder {
    @Bind(R.id.smContentView)
    LinearLayout styleBaseContent;
    @Bind(R.id.lt_card_view)
    CardView cardView;

    public StyleBigImgTxtHolder(Context context, View view) {
        super(context, view);
    }

    public void setContent(int ltCardSize, int cardPositon) {
        //设置背景颜色
        BookCardFactory.getInstance().setCardViewBackgourndColor(cardView);
        styleBaseContent.removeAllViews();
        BlockEntity blockEntity = getEntity();
        // Here the entry list is only checked for presence, and the factory receives the whole
        // block.
        if (blockEntity == null || blockEntity.getContentlist() == null || blockEntity.getContentlist().size() == 0) {
            setEmptyView(cardView);
            return;
        }
        showView(cardView);
        //add AdvView
        View gdtAdvBigView = BookCardFactory.getInstance().setGdtAdvNative1View(getContext(), blockEntity);
        // If the factory returns null, the card stays shown but empty, and it still gets the
        // layout params below.
        if (gdtAdvBigView != null) {
            styleBaseContent.addView(gdtAdvBigView, getLayoutParams());
        }
        if (cardPositon == 0) {
            mView.setLayoutParams(getCardLayoutParams(true));
        } else {
            mView.setLayoutParams(getCardLayoutParams(false));
        }
    }
}
