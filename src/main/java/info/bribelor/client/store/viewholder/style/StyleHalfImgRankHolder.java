/*
 * Lays out the block's books two to a row, building each row with
 * BookCardFactory.setStyleTwoBookView from a consecutive pair of the content list and the row
 * index. The container is emptied before rebuilding, so a rebound holder does not keep rows from
 * an earlier block. Fewer than two items leave the card empty. After the rows are added, card
 * layout params follow cardPosition.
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

public class StyleHalfImgRankHolder extends BaseStyleViewHolder{

    @Bind(R.id.smContentView)
    LinearLayout styleBaseContent;
    @Bind(R.id.lt_card_view)
    CardView cardView;

    public StyleHalfImgRankHolder(Context context, View view) {
        super(context, view);
    }


    public void setContent(int type, int listPos, int cardPosition) {
        BookCardFactory  bookCardFactory = BookCardFactory.getInstance();
        bookCardFactory.setCardViewBackgourndColor(cardView);
        styleBaseContent.removeAllViews();
        BlockEntity blockEntity = getEntity();
        // Two items are the least that can fill one row.
        if(blockEntity == null || blockEntity.getContentlist() == null || blockEntity.getContentlist().size() < 2){
            setEmptyView(cardView);
            return ;
        }else{
            showView(cardView);
        }
        // one row per pair of books
        int size =blockEntity.getContentlist().size()/2;
        View itemView;
        // Integer division drops an odd last item: with 5 items size is 2, the rows use indices
        // 0–1 and 2–3, and index 4 is not shown.
        for(int i=0;i<size;i++){
            itemView = bookCardFactory.setStyleTwoBookView(getContext(),blockEntity, type, i,   (ContentEntity) blockEntity.getContentlist().get(i*2), (ContentEntity) blockEntity.getContentlist().get(i*2+1), getView());
            // A row whose view comes back null is skipped, so the card stays visible with fewer
            // rows.
            if (itemView != null) {
                styleBaseContent.addView(itemView, getLayoutParams());
            }
        }

        // Position 0 takes the true variant of the card layout params, and every other position
        // takes the false one.
        if (cardPosition == 0) {
            mView.setLayoutParams(getCardLayoutParams(true));
        } else {
            mView.setLayoutParams(getCardLayoutParams(false));
        }
    }
}
