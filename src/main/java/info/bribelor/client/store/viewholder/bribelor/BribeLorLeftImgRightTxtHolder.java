/*
 * Row holder for a single-item card with the image on the left and text on the right. setContent
 * shows only the first entry of the block: it applies theme colours, the image, the title, the
 * source and a comment count, then sets a click listener on the content area. An empty block
 * collapses the row through setEmptyView and returns before any field is filled.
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

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.widget.NightImageView;

import info.bribelor.client.R;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.util.BookCardFactory;

public class BribeLorLeftImgRightTxtHolder extends BaseInfoViewHolder {
    @Bind(R.id.commends)
    TextView       commends;
    @Bind(R.id.img)
    NightImageView img;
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

    public BribeLorLeftImgRightTxtHolder(Context context, View v) {
        super(context, v);
    }

    public void setContent(int position, final int headCount, int topId) {
        // The card background is set before the empty check, so rows that end up collapsed get it
        // too.
        BookCardFactory.getInstance().setCardViewBackgourndColor(ltCardView);
        BlockEntity entity = getEntity();
        if (entity == null || entity.getContentlist().size() == 0) {
            setEmptyView(null);
            return;
        } else {
            showView(null);
        }

        // With headCount 0 the row takes the first-row top margin: 8dp from Lollipop, else 6dp.
        if (headCount == 0) {
            mView.setLayoutParams(getCardLayoutParams(true));
        } else {
            mView.setLayoutParams(getCardLayoutParams(false));
        }

        ContentEntity ce = entity.getContentlist().get(0);
        setFontColor(title);
        setTipFontColor(commends);
        setTipFontColor(source);
        HttpFactory.getInstance().loadImg(ce.getImage_url(), img);
        title.setText(TextUtils.isEmpty(ce.getName()) ? "" : ce.getName());
        // Review status 1 shows the icon and the count, and a count of 0 shows the no-comments
        // text instead of "0". Other statuses use INVISIBLE so the icon and the count keep their
        // space.
        if (ce.getReview_status() == 1) {
            imgCommend.setVisibility(View.VISIBLE);
            commends.setVisibility(View.VISIBLE);
            setImgCommend(imgCommend);
            commends.setText(ce.getReview_num() == 0 ? "暂无评论" : ce.getReview_num() + "");
        } else {
            imgCommend.setVisibility(View.INVISIBLE);
            commends.setVisibility(View.INVISIBLE);
        }
        source.setText(TextUtils.isEmpty(ce.getSource_id()) ? "" : ce.getSource_id());
        smContentView.setOnClickListener(new BribeLorLeftImgClickListener(this, position, entity, ce));
    }
}
