/*
 * Shows one margin-banner view that BookCardFactory builds from the holder's BlockEntity. The
 * banner is added with getMarginBannerLayoutParams instead of the getLayoutParams the other style
 * holders use. A missing or empty content list, or a null banner view, leaves the card empty.
 * Otherwise cardPosition picks the card layout params.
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

public class StyleMarginBannerHolder extends BaseStyleViewHolder {
  @Bind(R.id.smContentView) LinearLayout styleBaseContent;
  @Bind(R.id.lt_card_view) CardView cardView;

  public StyleMarginBannerHolder(Context context, View view) {
    super(context, view);
  }

  public void setContent(int type, int listPos, int cardPosition) {
    BookCardFactory  bookCardFactory = BookCardFactory.getInstance();
    bookCardFactory.setCardViewBackgourndColor(cardView);
    // Old children are removed before the checks, so a rebound holder doesn't keep the previous
    // banner.
    styleBaseContent.removeAllViews();
    BlockEntity blockEntity = getEntity();
    if (blockEntity == null || blockEntity.getContentlist() == null || blockEntity.getContentlist().size() == 0) {
      setEmptyView(cardView);
      return;
    }
    showView(cardView);
    View itemView = bookCardFactory.setMarginBannerView(getContext(),blockEntity, type, getView());
    if(itemView != null) {
      styleBaseContent.addView(itemView, getMarginBannerLayoutParams());
      // Only cardPosition 0 gets the true variant of the card layout params.
      if (cardPosition == 0) {
        mView.setLayoutParams(getCardLayoutParams(true));
      } else {
        mView.setLayoutParams(getCardLayoutParams(false));
      }
    } else {
      setEmptyView(cardView);
    }
  }
}
