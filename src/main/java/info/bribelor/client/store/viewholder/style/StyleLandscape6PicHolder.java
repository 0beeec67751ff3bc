/*
 * Builds a card with a title, up to two rows of three books, then a separator and a recommendation
 * view, all from BookCardFactory. One list is reused to pass each group of three to
 * setThreeBooksView and is cleared between uses. Blocks with fewer than three items leave the card
 * empty. Card layout params follow cardPosition.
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

import java.util.ArrayList;

public class StyleLandscape6PicHolder extends BaseStyleViewHolder {
  @Bind(R.id.smContentView) LinearLayout styleBaseContent;
  @Bind(R.id.lt_card_view) CardView cardView;

  public StyleLandscape6PicHolder(Context context, View view) {
    super(context, view);
  }

  public void setContent(int type, int listPos, int cardPosition) {
    BookCardFactory.getInstance().setCardViewBackgourndColor(cardView);
    styleBaseContent.removeAllViews();
    BlockEntity blockEntity = getEntity();
    // Three items are needed for the first row of books.
    if (blockEntity == null
        || blockEntity.getContentlist() == null
        || blockEntity.getContentlist().size() < 3) {
      setEmptyView(cardView);
      return;
    }
    showView(cardView);
    View itemView = BookCardFactory.getInstance().setTitleView(getContext(), blockEntity, type, getView());
    if (itemView != null) {
      styleBaseContent.addView(itemView, getLayoutParams());
    }
    ArrayList list = new ArrayList<>();
    // After the guard above the size is at least 3, so this check always passes and the first row
    // takes items 0 to 2.
    if (getEntity().getContentlist().size() > 2) {
      list.clear();
      list.add(getEntity().getContentlist().get(0));
      list.add(getEntity().getContentlist().get(1));
      list.add(getEntity().getContentlist().get(2));
      View itemView1 =
          BookCardFactory.getInstance().setThreeBooksView(getContext(), blockEntity, list, type, getView());
      if (itemView1 != null) {
        styleBaseContent.addView(itemView1, getLayoutParams());
      }
    }

    // The second row needs at least six items: with 4 or 5 items, those past index 2 are not
    // shown, and items past index 5 are never used.
    if (getEntity().getContentlist().size() > 5) {
      list.clear();
      list.add(getEntity().getContentlist().get(3));
      list.add(getEntity().getContentlist().get(4));
      list.add(getEntity().getContentlist().get(5));
      View itemView1 =
          BookCardFactory.getInstance().setThreeBooksView(getContext(), blockEntity, list, type, getView());
      if (itemView1 != null) {
        styleBaseContent.addView(itemView1, getLayoutParams());
      }
    }

    list.clear();
    View itemView3 = BookCardFactory.getInstance().setRecommendView(getContext(), blockEntity, type, getView());
    // The margin line is added only with a recommendation view, so it always sits directly before
    // it.
    if (itemView3 != null) {
      styleBaseContent.addView(getMarginLine());
      styleBaseContent.addView(itemView3, getLayoutParams());
    }

    // cardPosition 0 takes the true variant of the card layout params.
    if (cardPosition == 0) {
      mView.setLayoutParams(getCardLayoutParams(true));
    } else {
      mView.setLayoutParams(getCardLayoutParams(false));
    }
  }
}
