/*
 * Shows one tag view that BookCardFactory builds from the holder's BlockEntity, the style type and
 * the holder's view. Only a null entity is rejected up front; the content list is not checked
 * here. A null tag view also leaves the card empty.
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

public class StyleGuessLikeHolder extends BaseStyleViewHolder {
  @Bind(R.id.smContentView) LinearLayout styleBaseContent;
  @Bind(R.id.lt_card_view) CardView cardView;
  public StyleGuessLikeHolder(Context context, View view) {
    super(context, view);
  }
  public void setContent(int type, int cardPosition, int listPosition) {
    BookCardFactory.getInstance().setCardViewBackgourndColor(cardView);
    styleBaseContent.removeAllViews();
    BlockEntity blockEntity = getEntity();
    // Unlike the other style holders, an empty or null content list still reaches the factory
    // call.
    if (blockEntity == null) {
      setEmptyView(cardView);
      return;
    }
    showView(cardView);
    View itemView = BookCardFactory.getInstance().setMyTagView(getContext(), blockEntity, type, getView());
    if (itemView != null) {
      styleBaseContent.addView(itemView, getLayoutParams());
      // Layout depends on listPosition here, not cardPosition: position 0 takes the true variant
      // of the card layout params.
      if (listPosition == 0) {
        mView.setLayoutParams(getCardLayoutParams(true));
      } else {
        mView.setLayoutParams(getCardLayoutParams(false));
      }
    } else {
      setEmptyView(cardView);
    }
  }
}
