/*
 * Fills a single-item card with a title, one large image, source text, an image-count badge and an
 * optional comment count. setContent gets the block from getEntity and shows the empty view when
 * the block is null or has no entries. Otherwise it takes the first content entry and sets layout
 * params, theme-dependent colors and badge icon, texts, the image and the click handler. The
 * fields it uses are assigned by the matching ViewBinder, so binding has to happen before
 * setContent.
 */
package info.bribelor.client.store.viewholder.bribelor;

import android.content.Context;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.widget.NightImageView;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.util.BookCardFactory;
import info.bribelor.client.widget.autofitview.Horizontal3T1RelativeLayout;

/**
 *  单品 大图
 */
public class BribeLorUpTxtDownBigImgHolder extends BaseInfoViewHolder {

    @Bind(R.id.title)
    TextView                          title;
    @Bind(R.id.img)
    NightImageView img;
    @Bind(R.id.img_commend)
    ImageView                   imgCommend;
    @Bind(R.id.commends)
    TextView                    commends;
    @Bind(R.id.source)
    TextView                    source;
    @Bind(R.id.smContentView)
    RelativeLayout smContentView;
    @Bind(R.id.lt_card_view)
    CardView ltCardView;
    @Bind(R.id.img_tip)
    ImageView imgTip;
    @Bind(R.id.img_nums)
    TextView imgNums;
    @Bind(R.id.lt)
    Horizontal3T1RelativeLayout lt;

    public BribeLorUpTxtDownBigImgHolder(Context context, View wrv) {
        super(context, wrv);
    }

    /**
     * Only the first entry of the content list is displayed. position is passed on to the click
     * listener only.
     */
    public void setContent(final int position, int datatype, int currentSelector) {
        BookCardFactory.getInstance().setCardViewBackgourndColor(ltCardView);
        BlockEntity blockEntity = getEntity();
        // showView and setEmptyView receive null here, whereas the three-image holder passes its
        // card view. On the empty path the method returns before any field is updated.
        if (blockEntity != null && blockEntity.getContentlist().size() != 0) {
            showView(null);
        } else {
            setEmptyView(null);
            return;
        }
        // datatype 0 selects getCardLayoutParams(true), and any other value selects the false
        // variant.
        if (datatype == 0) {
            mView.setLayoutParams(getCardLayoutParams(true));
        } else {
            mView.setLayoutParams(getCardLayoutParams(false));
        }
        setFontColor(title);
        setTipFontColor(commends);
        setTipFontColor(source);
        // The light icon and white count text are applied first and replaced only when
        // IMReadApplication.darkTheme is true. Both are set on every call, so a theme change shows
        // up the next time setContent runs.
        VectorDrawableCompat compat = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_single_spark_img, null);
        imgNums.setTextColor(getContext().getResources().getColor(R.color.base_white));
        if(IMReadApplication.darkTheme) {
            compat = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_single_spark_img_dark, null);
            imgNums.setTextColor(getContext().getResources().getColor(R.color.font_color_dark));
        }
        imgTip.setImageDrawable(compat);
        final ContentEntity contentEntity = blockEntity.getContentlist().get(0);
        // Status 1 shows the comment views, with a placeholder text for 0 comments and the number
        // otherwise. Any other status makes them INVISIBLE, which keeps their space.
        if(contentEntity.getReview_status() == 1){
            imgCommend.setVisibility(View.VISIBLE);
            commends.setVisibility(View.VISIBLE);
            setImgCommend(imgCommend);
            commends.setText(contentEntity.getReview_num() == 0?"暂无评论":""+contentEntity.getReview_num());
        }else{
            imgCommend.setVisibility(View.INVISIBLE);
            commends.setVisibility(View.INVISIBLE);
        }
        title.setText(!TextUtils.isEmpty(contentEntity.getName()) ? contentEntity.getName() : "");
        source.setText(!TextUtils.isEmpty(contentEntity.getSource_id()) ? contentEntity.getSource_id() : "");
        // The count is joined to an empty string, so 0 is shown as "0" rather than hiding the
        // badge.
        imgNums.setText(""+contentEntity.getCount());
        // This layout loads a single image from image_url. The content_cover list used by the
        // three-image card is not read here.
        HttpFactory.getInstance().loadImg(contentEntity.getImage_url(), img);
        smContentView.setOnClickListener(new BribeLorUpTxtDownBigImgClickListener(BribeLorUpTxtDownBigImgHolder.this, position, blockEntity, contentEntity));
    }
}
