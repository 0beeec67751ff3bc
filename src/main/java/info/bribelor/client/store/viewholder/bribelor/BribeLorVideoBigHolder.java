/*
 * Fills a single-item video card with a title, one large image, a video tip icon, a time icon and
 * an optional comment count. setContent gets the block from getEntity and shows the empty view
 * when the block is null or empty. Otherwise it uses the first content entry for layout params,
 * theme-dependent icons, texts, the image and the click handler. The source field holds the
 * formatted chapter offset here instead of a source id. The matching ViewBinder must have assigned
 * the fields before setContent runs.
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
import info.bribelor.client.util.TimeUtils;
import info.bribelor.client.widget.autofitview.Horizontal3T1RelativeLayout;

/**
 *  单品  视频 大图
 */
public class BribeLorVideoBigHolder extends BaseInfoViewHolder {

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
    @Bind(R.id.lt)
    Horizontal3T1RelativeLayout lt;
    @Bind(R.id.img_time)
    ImageView                   imgTime;

    public BribeLorVideoBigHolder(Context context, View wrv) {
        super(context, wrv);
    }

    /**
     * position only reaches the click listener, and only the first content entry is read.
     */
    public void setContent(final int position, int datatype, int currentSelector) {
        BookCardFactory.getInstance().setCardViewBackgourndColor(ltCardView);
        BlockEntity blockEntity = getEntity();
        // Here null is passed to showView and setEmptyView. A null block or an empty list returns
        // before any view is changed.
        if (blockEntity != null && blockEntity.getContentlist().size() != 0) {
            showView(null);
        } else {
            setEmptyView(null);
            return;
        }
        // For example, datatype 0 uses getCardLayoutParams(true), while 1 uses the false variant.
        if (datatype == 0) {
            mView.setLayoutParams(getCardLayoutParams(true));
        } else {
            mView.setLayoutParams(getCardLayoutParams(false));
        }
        setFontColor(title);
        setTipFontColor(commends);
        setTipFontColor(source);

        // Each icon starts as its light variant and is swapped for the dark one only when
        // IMReadApplication.darkTheme is set. Because this runs on every call, a new theme takes
        // effect on the next setContent.
        VectorDrawableCompat compat2 = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_single_spark_time, null);
        if(IMReadApplication.darkTheme) {
            compat2 = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_single_spark_time_dark, null);
        }
        imgTime.setImageDrawable(compat2);

        VectorDrawableCompat compat = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_single_spark_video_tip, null);
        if(IMReadApplication.darkTheme) {
            compat = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_single_spark_video_tip_dark, null);
        }
        imgTip.setImageDrawable(compat);
        final ContentEntity contentEntity = blockEntity.getContentlist().get(0);
        // Review status 1 makes the comment views visible and shows either a placeholder text for
        // a count of 0 or the count itself. Any other status makes them INVISIBLE, so they keep
        // their space.
        if(contentEntity.getReview_status() == 1){
            imgCommend.setVisibility(View.VISIBLE);
            commends.setVisibility(View.VISIBLE);
            setImgCommend(imgCommend);
            commends.setText(contentEntity.getReview_num() == 0?"暂无评论":""+contentEntity.getReview_num());
        }else{
            imgCommend.setVisibility(View.INVISIBLE);
            commends.setVisibility(View.INVISIBLE);
        }
        // A null or empty name yields empty title text, since TextUtils.isEmpty covers both cases.
        title.setText(!TextUtils.isEmpty(contentEntity.getName()) ? contentEntity.getName() : "");
        // The source view is given TimeUtils.secFormat of the entry's chapter offset, and the
        // entry's source id is not used.
        source.setText(TimeUtils.secFormat(contentEntity.getChapter_offset()));
        // The single image comes from image_url, and any content_cover list is ignored.
        HttpFactory.getInstance().loadImg(contentEntity.getImage_url(), img);
        smContentView.setOnClickListener(new BribeLorVideoBigClickListener(BribeLorVideoBigHolder.this, position, blockEntity, contentEntity));
    }
}
