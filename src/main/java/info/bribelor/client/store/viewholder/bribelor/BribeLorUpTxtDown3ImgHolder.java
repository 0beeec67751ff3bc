/*
 * Fills a single-item card that shows a title above up to three cover images, with source text and
 * an optional comment count. setContent gets the block from getEntity and falls back to the empty
 * view when the block is null or empty. Otherwise it uses only the first content entry to set the
 * card's layout, colors, texts, three images and click handler. The view fields are assigned by
 * the matching ViewBinder, which must have bound them before setContent is called.
 */
package info.bribelor.client.store.viewholder.bribelor;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.client.R;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.util.BookCardFactory;
import info.bribelor.client.widget.autofitview.Horizontal4T3ImageView;

/**
 *  单品 三图
 */
public class BribeLorUpTxtDown3ImgHolder extends BaseInfoViewHolder {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.img_1)
    Horizontal4T3ImageView img1;
    @Bind(R.id.img_2)
    Horizontal4T3ImageView img2;
    @Bind(R.id.img_3)
    Horizontal4T3ImageView img3;
    @Bind(R.id.lt)
    LinearLayout      lt;
    @Bind(R.id.img_commend)
    ImageView         imgCommend;
    @Bind(R.id.commends)
    TextView          commends;
    @Bind(R.id.source)
    TextView          source;
    @Bind(R.id.smContentView)
    RelativeLayout smContentView;
    @Bind(R.id.lt_card_view)
    CardView ltCardView;

    public BribeLorUpTxtDown3ImgHolder(Context context, View wrv) {
        super(context, wrv);
    }

    /**
     * position is used only to build the click listener. Entries after the first in the content
     * list are never read.
     */
    public void setContent(final int position, int datatype, int currentSelector) {
        BookCardFactory.getInstance().setCardViewBackgourndColor(ltCardView);
        BlockEntity blockEntity = getEntity();
        // A null block or an empty content list takes the empty view and returns straight away. In
        // that case the layout params, texts, images and click listener are not touched on this
        // call.
        if (blockEntity != null && blockEntity.getContentlist().size() != 0) {
            showView(ltCardView);
        } else {
            setEmptyView(ltCardView);
            return;
        }
        // A datatype of 0 asks getCardLayoutParams for the true variant. Every other value, such
        // as 1 or 2, gets the false variant.
        if (datatype == 0) {
            mView.setLayoutParams(getCardLayoutParams(true));
        } else {
            mView.setLayoutParams(getCardLayoutParams(false));
        }
        setFontColor(title);
        setTipFontColor(commends);
        setTipFontColor(source);
        final ContentEntity contentEntity = blockEntity.getContentlist().get(0);
        // A review status of 1 shows the comment icon and count. A count of 0 shows a fixed
        // placeholder text, and any other count shows the number itself, so 12 gives "12". Any
        // other status hides both views with INVISIBLE, which keeps their space in the layout.
        if(contentEntity.getReview_status() == 1){
            imgCommend.setVisibility(View.VISIBLE);
            commends.setVisibility(View.VISIBLE);
            setImgCommend(imgCommend);
            commends.setText(contentEntity.getReview_num() == 0?"暂无评论":""+contentEntity.getReview_num());
        }else{
            imgCommend.setVisibility(View.INVISIBLE);
            commends.setVisibility(View.INVISIBLE);
        }
        // TextUtils.isEmpty is true for both null and "", so a missing name or source id shows as
        // empty text.
        title.setText(!TextUtils.isEmpty(contentEntity.getName()) ? contentEntity.getName() : "");
        source.setText(!TextUtils.isEmpty(contentEntity.getSource_id()) ? contentEntity.getSource_id() : "");
        String urlimg1 = null;
        String urlimg2 = null;
        String urlimg3 = null;
        // Covers fill the image slots in list order. With five covers only the first three are
        // loaded. With two covers, img1 and img2 get URLs and img3 is given a null URL.
        if (contentEntity.getContent_cover().size() >= 3) {
            urlimg1 = contentEntity.getContent_cover().get(0);
            urlimg2 = contentEntity.getContent_cover().get(1);
            urlimg3 = contentEntity.getContent_cover().get(2);
        } else if (contentEntity.getContent_cover().size() == 2) {
            urlimg1 = contentEntity.getContent_cover().get(0);
            urlimg2 = contentEntity.getContent_cover().get(1);
        } else if (contentEntity.getContent_cover().size() == 1) {
            urlimg1 = contentEntity.getContent_cover().get(0);
        }
        HttpFactory.getInstance().loadImg(urlimg1, img1);
        HttpFactory.getInstance().loadImg(urlimg2, img2);
        HttpFactory.getInstance().loadImg(urlimg3, img3);
        smContentView.setOnClickListener(new BribeLorUpTxtDown3ImgClickListener(BribeLorUpTxtDown3ImgHolder.this, position, blockEntity, contentEntity));
    }
}
