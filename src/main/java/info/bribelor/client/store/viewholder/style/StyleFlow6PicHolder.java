/*
 * Builds a picture-list card: a title row, up to six picture items from the start of the entry
 * list with divider lines between them, and an optional recommend row below a margin line.
 * setContent rebuilds the content layout on each call from getEntity and views from
 * BookCardFactory. It hides the card when there are no entries, and then sets first-card or
 * later-card layout params.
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

public class StyleFlow6PicHolder extends BaseStyleViewHolder {
    @Bind(R.id.smContentView)
    LinearLayout styleBaseContent;
    @Bind(R.id.lt_card_view)
    CardView cardView;

    public StyleFlow6PicHolder(Context context, View view) {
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
        //添加标题 更多按钮
        View titleView = BookCardFactory.getInstance().setTitleView(getContext(), blockEntity, position, getView());
        if (titleView != null) {
            styleBaseContent.addView(titleView, getLayoutParams());
        }
        // show at most six items
        int showSize = 6;
        // Shorter lists show every entry. For example, 4 entries give showSize 4 and items 0 to 3,
        // while 9 entries still stop at index 5.
        if (blockEntity.getContentlist().size() < 6) {
            showSize = blockEntity.getContentlist().size();
        }
        for (int i = 0; i < showSize; i++) {
            View itemView = BookCardFactory.getInstance().setPicBookView(getContext(), blockEntity, blockEntity.getContentlist().get(i), position, i, getView());
            if (itemView != null) {
                styleBaseContent.addView(itemView, getLayoutParams());
                // Dividers sit only between items, so showSize items give at most showSize minus
                // one lines.
                if (i != (showSize - 1)) {
                    styleBaseContent.addView(getLine());
                }
            }
        }
        View recommendView = BookCardFactory.getInstance().setRecommendView(getContext(), blockEntity, position, getView());
        if (recommendView != null) {
            styleBaseContent.addView(getMarginLine());
            styleBaseContent.addView(recommendView, getLayoutParams());
        }
        if (cardPositon == 0) {
            mView.setLayoutParams(getCardLayoutParams(true));
        } else {
            mView.setLayoutParams(getCardLayoutParams(false));
        }
    }
}
