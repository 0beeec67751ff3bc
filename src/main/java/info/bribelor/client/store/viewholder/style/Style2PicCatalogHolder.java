/*
 * Rebuilds a catalog card on each bind from the holder's block: a title row without a button and a
 * classify row, both made by BookCardFactory inside styleBaseContent, and then the card margins.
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

public class Style2PicCatalogHolder extends BaseStyleViewHolder {

    @Bind(R.id.smContentView)
    LinearLayout styleBaseContent;
    @Bind(R.id.lt_card_view)
    CardView cardView;

    public Style2PicCatalogHolder(Context context, View v) {
        super(context, v);
    }

    public void setContent(int position, int size, int width) {
        BookCardFactory.getInstance().setCardViewBackgourndColor(cardView);
        styleBaseContent.removeAllViews();
        BlockEntity entity = getEntity();
        // Any non-empty list is enough here, unlike the three-item minimum of Style1Pic3TxtHolder.
        if (entity == null || entity.getContentlist() == null || entity.getContentlist().size() == 0) {
            setEmptyView(cardView);
            return;
        } else {
            showView(cardView);
        }
        View titleView = BookCardFactory.getInstance().setTitleViewNoBtn(getContext(), entity, position, getView());
        if (titleView != null) {
            styleBaseContent.addView(titleView, getLayoutParams());
        }
        View recommend = BookCardFactory.getInstance().setClassifyView(getContext(), entity, position, getView());
        if (recommend != null) {
            styleBaseContent.addView(recommend, getLayoutParams());
        } else {
            setEmptyView(cardView);
            return;
        }
        // A width of 0 gives the top-card margins, with the doubled top gap.
        if (width == 0) {
            mView.setLayoutParams(getCardLayoutParams(true));
        } else {
            mView.setLayoutParams(getCardLayoutParams(false));
        }
    }
}
