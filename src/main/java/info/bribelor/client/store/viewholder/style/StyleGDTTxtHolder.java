/*
 * Fills a card with a single native advert view that BookCardFactory builds from the holder's
 * BlockEntity. Each call clears the old content first. It hides the card when there is no content
 * or when no view comes back. Otherwise it adds the view and chooses card layout params by
 * position.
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

public class StyleGDTTxtHolder extends BaseStyleViewHolder {
  @Bind(R.id.smContentView) LinearLayout styleBaseContent;
  @Bind(R.id.lt_card_view) CardView cardView;
  public StyleGDTTxtHolder(Context context, View view) {
    super(context, view);
  }
  public void setContent(int type, int cardPosition) {
    BookCardFactory.getInstance().setCardViewBackgourndColor(cardView);
    styleBaseContent.removeAllViews();
    BlockEntity blockEntity = getEntity();
    // A null entity, a null list and an empty list all count as nothing to show.
    if (blockEntity == null || blockEntity.getContentlist() == null || blockEntity.getContentlist().size() == 0) {
      setEmptyView(cardView);
      return;
    }
    showView(cardView);
    View itemView = BookCardFactory.getInstance().setGdtAdvNative1View(getContext(), blockEntity);
    if (itemView != null) {
      styleBaseContent.addView(itemView, getLayoutParams());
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
