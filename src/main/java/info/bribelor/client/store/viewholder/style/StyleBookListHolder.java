/*
 * Builds a book-list card from a list-style title row followed by one item view per entry, with no
 * cap on the count and no dividers between items. Each setContent call empties the content layout
 * and hides the card when the entry list is null or empty. It ends by choosing layout params
 * according to whether cardPositon is 0.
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

public class StyleBookListHolder extends BaseStyleViewHolder {
    @Bind(R.id.smContentView)
    LinearLayout styleBaseContent;
    @Bind(R.id.lt_card_view)
    CardView cardView;

    public StyleBookListHolder(Context context, View view) {
        super(context, view);
    }

    public void setContent(int position, int ltCardSize, int cardPositon) {
        //设置背景颜色
        BookCardFactory.getInstance().setCardViewBackgourndColor(cardView);
        styleBaseContent.removeAllViews();
        BlockEntity blockEntity = getEntity();
        if (blockEntity == null || blockEntity.getContentlist() == null || blockEntity.getContentlist().size() == 0) {
            setEmptyView(cardView);
            return;
        }
        showView(cardView);
        View titleView = BookCardFactory.getInstance().setBooklistTitleView(getContext(), blockEntity, position, getView());
        if (titleView != null) {
            styleBaseContent.addView(titleView, getLayoutParams());
        }
        // Each entry and its index i go to the factory, and a null result leaves that entry out.
        for (int i = 0; i < blockEntity.getContentlist().size(); i++) {
            View bookListItem = BookCardFactory.getInstance().setBooklistItemView(getContext(), blockEntity, blockEntity.getContentlist().get(i), position, i, getView());
            if (bookListItem != null) {
                styleBaseContent.addView(bookListItem, getLayoutParams());
            }

        }
        // cardPositon 0 marks the first card, which gets the true variant of the card layout
        // params.
        if (cardPositon == 0) {
            mView.setLayoutParams(getCardLayoutParams(true));
        } else {
            mView.setLayoutParams(getCardLayoutParams(false));
        }
    }
}
