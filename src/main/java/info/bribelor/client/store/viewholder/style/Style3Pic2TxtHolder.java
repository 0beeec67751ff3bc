/*
 * Renders one block as a card: a title row, one cover row built from the first three entries, text
 * rows for the entries after them, and an optional recommend row, appended in that order to the
 * content layout. setContent rebuilds all of this from getEntity, using views from the
 * BookCardFactory singleton. It ends by choosing layout params based on whether cardPositon is 0.
 */
package info.bribelor.client.store.viewholder.style;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import info.bribelor.client.R;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.util.BookCardFactory;

import java.util.ArrayList;
import java.util.List;

public class Style3Pic2TxtHolder extends BaseStyleViewHolder {
    @Bind(R.id.smContentView)
    LinearLayout styleBaseContent;
    @Bind(R.id.lt_card_view)
    CardView cardView;

    public Style3Pic2TxtHolder(Context context, View view) {
        super(context, view);
    }

    public void setContent(int position, int ltCardSize, int cardPositon) {
        //设置背景颜色
        BookCardFactory.getInstance().setCardViewBackgourndColor(cardView);
        // Removes rows left by an earlier call, since every step below only appends.
        styleBaseContent.removeAllViews();

        BlockEntity blockEntity = getEntity();
        // Fewer than three entries hides the card, because the cover row reads indices 0, 1 and 2.
        if (blockEntity == null || blockEntity.getContentlist() == null || blockEntity.getContentlist().size() < 3) {
            setEmptyView(cardView);
            return;
        }
        showView(cardView);
        //添加标题 更多按钮
        View titleView = BookCardFactory.getInstance().setTitleView(getContext(), blockEntity, position, getView());
        if (titleView != null) {
            styleBaseContent.addView(titleView, getLayoutParams());
        }
        // three covers, then at most two text rows
        int showSize;
        // Sizes 3 to 5 keep their own count and sizes of 6 or more are capped at 5. Text rows
        // start at index 3, so 3 entries give no text rows, 4 give one and 8 give two.
        if (blockEntity.getContentlist().size() < 6) {
            showSize = blockEntity.getContentlist().size();
        } else {
            showSize = 5;
        }
        ArrayList<ContentEntity> itemList = new ArrayList<>();
        if (getEntity().getContentlist().size() > 2) {
            itemList.clear();
            itemList.add(getEntity().getContentlist().get(0));
            itemList.add(getEntity().getContentlist().get(1));
            itemList.add(getEntity().getContentlist().get(2));
            View view = BookCardFactory.getInstance().setThreeBooksView(getContext(), blockEntity, itemList, position, getView());
            if (view != null) {
                styleBaseContent.addView(view, getLayoutParams());
            }
        }

        itemList.clear();
        for (int i = 3; i < showSize; i++) {
            View itemView = BookCardFactory.getInstance().setTxtBookView(getContext(), blockEntity, blockEntity.getContentlist().get(i), position, i, getView());
            if (itemView != null) {
                styleBaseContent.addView(itemView, getLayoutParams());
                // Dividers go only between text rows, and a null row view adds neither a row nor a
                // divider.
                if (i != (showSize - 1)) {
                    styleBaseContent.addView(getLine());
                }
            }
        }
        View recommendView = BookCardFactory.getInstance().setRecommendView(getContext(), blockEntity, position, getView());
        if (recommendView != null) {
            // The margin line above the recommend row is added only when that row exists.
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
