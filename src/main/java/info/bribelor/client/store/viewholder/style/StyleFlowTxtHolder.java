/*
 * Builds a text list card whose title goes into its own container rather than into the content
 * layout. The items are one text row per entry, separated by full-width lines. setContent clears
 * both containers before the empty check, so a hidden card keeps no old rows, and it finishes by
 * applying search padding to the outer card layout.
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

public class StyleFlowTxtHolder extends BaseStyleViewHolder {

    @Bind(R.id.smContentView)
    LinearLayout styleBaseContent;
    @Bind(R.id.lt_title)
    LinearLayout ltTitle;
    @Bind(R.id.lt_style_card_view)
    LinearLayout ltCardView;
    @Bind(R.id.lt_card_view)
    CardView cardView;

    public StyleFlowTxtHolder(Context context, View view) {
        super(context, view);
    }

    public void setContent(int position) {

        styleBaseContent.removeAllViews();
        ltTitle.removeAllViews();
        //设置背景颜色
        BookCardFactory.getInstance().setCardViewBackgourndColor(cardView);
        BlockEntity blockEntity = getEntity();
        if (blockEntity == null || blockEntity.getContentlist() == null || blockEntity.getContentlist().size() == 0) {
            setEmptyView(cardView);
            return;
        }
        showView(cardView);
        // styleBaseContent is handed to the factory along with the block, while the title itself
        // is added to ltTitle, which was cleared above.
        View titleView = BookCardFactory.getInstance().setTextAdvertTitleView(getContext(), false, blockEntity, position, getView(), styleBaseContent);
        if (titleView != null) {
            ltTitle.addView(titleView, getLayoutParams());
        }
        for (int i = 0; i < blockEntity.getContentlist().size(); i++) {
            // Unlike the other holders here, the item is built from the block and the index alone,
            // without passing the entry itself.
            View itemView = BookCardFactory.getInstance().setSearchItemView(getContext(), blockEntity, position, i, getView());
            if (itemView != null) {
                styleBaseContent.addView(itemView, getLayoutParams());
                if (i != blockEntity.getContentlist().size() - 1) {
                    styleBaseContent.addView(getFullLine());
                }
            }
        }
        getSearchPadding(ltCardView);
    }
}
