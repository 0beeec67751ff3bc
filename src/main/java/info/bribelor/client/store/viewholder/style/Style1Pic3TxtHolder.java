/*
 * Rebuilds a book card on every bind: an optional title row, one picture row for the first item,
 * text rows for the next items and an optional recommend row, all made by BookCardFactory and
 * stacked in styleBaseContent with dividers. setContent reads the block set on the holder and
 * collapses the card when the block or its list is missing or has fewer than three items.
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

public class Style1Pic3TxtHolder extends BaseStyleViewHolder {


    @Bind(R.id.smContentView)
    LinearLayout styleBaseContent;
    @Bind(R.id.lt_card_view)
    CardView cardView;

    public Style1Pic3TxtHolder(Context context, View v) {
        super(context, v);
    }

    public void setContent(int position, int size, int width) {
        BookCardFactory.getInstance().setCardViewBackgourndColor(cardView);
        // Clearing first is needed because a recycled holder still holds the rows of its previous
        // block.
        styleBaseContent.removeAllViews();
        BlockEntity entity = getEntity();
        if (entity == null || entity.getContentlist() == null || entity.getContentlist().size() < 3) {
            setEmptyView(cardView);
            return;
        } else {
            showView(cardView);
        }
        View titleView = BookCardFactory.getInstance().setTitleView(getContext(), entity, position, getView());
        if (titleView != null) {
            styleBaseContent.addView(titleView, getLayoutParams());
        }
        // max caps the rows at four: 3 items give 3 rows, 4 give 4, and 6 give 4, which is one
        // picture row and then three text rows.
        int max = 4;
        if (entity.getContentlist().size() < 5) {
            max = entity.getContentlist().size();
        }
        View contentView;
        contentView = BookCardFactory.getInstance().setPicBookView(getContext(), entity, entity.getContentlist().get(0), position, 0, getView());
        if (contentView != null) {
            styleBaseContent.addView(contentView, getLayoutParams());
            styleBaseContent.addView(getLine());
        }
        for (int i = 1; i < max; i++) {
            contentView = BookCardFactory.getInstance().setTxtBookView(getContext(), entity, entity.getContentlist().get(i), position, i, getView());
            if (contentView != null) {
                styleBaseContent.addView(contentView, getLayoutParams());
                // No divider follows the last text row, so the recommend block's margin line is
                // the only separator there.
                if (i != max - 1) {
                    styleBaseContent.addView(getLine());
                }
            }
        }
        View recommend = BookCardFactory.getInstance().setRecommendView(getContext(), entity, position, getView());
        if (recommend != null) {
            styleBaseContent.addView(getMarginLine());
            styleBaseContent.addView(recommend, getLayoutParams());
        }
        // Here width, not size, picks the top-card margins.
        if (width == 0) {
            mView.setLayoutParams(getCardLayoutParams(true));

        } else {
            mView.setLayoutParams(getCardLayoutParams(false));
        }
    }
}
