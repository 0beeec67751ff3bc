/*
 * Row holder for a text-only card. setContent shows the first entry of the block as a title, a
 * source and an optional comment count, colours them for the current theme and attaches a click
 * listener. Unlike the image variant, it passes ltCardView to setEmptyView and showView. The card
 * itself is therefore hidden with GONE for an empty block and shown again on the next non-empty
 * bind.
 */
package info.bribelor.client.store.viewholder.bribelor;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import info.bribelor.client.R;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.util.BookCardFactory;

public class BribeLorTxtHolder extends BaseInfoViewHolder {
    @Bind(R.id.commends)
    TextView       commends;
    @Bind(R.id.img_commend)
    ImageView      imgCommend;
    @Bind(R.id.lt_card_view)
    CardView       ltCardView;
    @Bind(R.id.smContentView)
    RelativeLayout smContentView;
    @Bind(R.id.source)
    TextView       source;
    @Bind(R.id.title)
    TextView       title;

    public BribeLorTxtHolder(Context context, View v) {
        super(context, v);
    }

    public void setContent(int position, final int headCount, int topId) {
        BookCardFactory.getInstance().setCardViewBackgourndColor(ltCardView);
        BlockEntity entity = getEntity();
        if (entity == null || entity.getContentlist().size() == 0) {
            setEmptyView(ltCardView);
            return;
        } else {
            showView(ltCardView);
        }

        // headCount 0 picks the first-row top margin from getCardLayoutParams.
        if (headCount == 0) {
            mView.setLayoutParams(getCardLayoutParams(true));
        } else {
            mView.setLayoutParams(getCardLayoutParams(false));
        }
        ContentEntity ce = entity.getContentlist().get(0);

        setFontColor(title);
        setTipFontColor(commends);
        setTipFontColor(source);
        // Status 1 shows the icon and the count, with the no-comments text for 0. Otherwise both
        // turn INVISIBLE and keep their space in the layout.
        if (ce.getReview_status() == 1) {
            imgCommend.setVisibility(View.VISIBLE);
            commends.setVisibility(View.VISIBLE);
            setImgCommend(imgCommend);
            commends.setText(ce.getReview_num() == 0 ? "暂无评论" : ce.getReview_num() + "");
        } else {
            imgCommend.setVisibility(View.INVISIBLE);
            commends.setVisibility(View.INVISIBLE);
        }

        title.setText(TextUtils.isEmpty(ce.getName()) ? "" : ce.getName());
        source.setText(TextUtils.isEmpty(ce.getSource_id()) ? "" : ce.getSource_id());
        // The listener receives the holder, the position, the block and the entry shown.
        smContentView.setOnClickListener(new BribeLorTxtClickListener(this, position, entity, ce));
    }
}
