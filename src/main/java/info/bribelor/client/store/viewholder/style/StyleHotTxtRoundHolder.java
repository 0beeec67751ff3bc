/*
 * Builds a title row and a tag body for the holder's BlockEntity. The title is a text-advert view
 * called with true, and the body comes from setSearchTagView. Both are built by BookCardFactory
 * and placed into ltTitle and styleBaseContent. Fewer than four items leave the card empty.
 * getSearchPadding on ltCardView runs only when content is shown.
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

public class StyleHotTxtRoundHolder extends BaseStyleViewHolder {
  @Bind(R.id.lt_title) LinearLayout ltTitle;
  @Bind(R.id.lt_style_card_view) LinearLayout ltCardView;

  @Bind(R.id.smContentView) LinearLayout styleBaseContent;
  @Bind(R.id.lt_card_view) CardView cardView;

  public StyleHotTxtRoundHolder(Context context, View view) {
    super(context, view);
  }

  public void setContent(int listPos) {
    // Clearing both containers before any check keeps stale title or tag views from surviving a
    // rebind to an empty block.
    styleBaseContent.removeAllViews();
    ltTitle.removeAllViews();
    BookCardFactory.getInstance().setCardViewBackgourndColor(cardView);
    BlockEntity blockEntity = getEntity();
    if (blockEntity == null
        || blockEntity.getContentlist() == null
        || blockEntity.getContentlist().size() < 4) {
      setEmptyView(cardView);
      return;
    }
    showView(cardView);
    // listPos takes the argument slot that the rectangle style fills with its type, and
    // styleBaseContent is handed over before the body is added.
    View itemView =
        BookCardFactory.getInstance()
            .setTextAdvertTitleView(getContext(), true, blockEntity, listPos, getView(), styleBaseContent);
    if (itemView != null) {
      ltTitle.addView(itemView, getLayoutParams());
    }
    View itemView1 = BookCardFactory.getInstance().setSearchTagView(getContext(), blockEntity, listPos, getView());
    if (itemView1 != null) {
      styleBaseContent.addView(itemView1, getLayoutParams());
    }

    getSearchPadding(ltCardView);
  }
}
