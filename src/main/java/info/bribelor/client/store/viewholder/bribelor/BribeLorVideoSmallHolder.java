/*
 * Fills a single-item video card from the first content item of the block returned by getEntity():
 * title, formatted offset, optional comment count, cover image and theme-dependent icons.
 * setContent is the entry point; it collapses the card when there is nothing to show and otherwise
 * installs a listener that sends taps on the content area to the view's callback.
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

public class BribeLorVideoSmallHolder extends BaseInfoViewHolder {

    @Bind(R.id.img)
    NightImageView img;
    @Bind(R.id.img_tip)
    ImageView imgTip;
    @Bind(R.id.lt)
    RelativeLayout lt;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.img_time)
    ImageView imgTime;
    @Bind(R.id.source)
    TextView source;
    @Bind(R.id.commends)
    TextView commends;
    @Bind(R.id.img_commend)
    ImageView imgCommend;
    /**
     * Area that receives the click listener; BribeLorVideoSmallClickListener also reads this field
     * when a tap arrives.
     */
    @Bind(R.id.smContentView)
    RelativeLayout smContentView;
    @Bind(R.id.lt_card_view)
    CardView ltCardView;

    public BribeLorVideoSmallHolder(Context context, View v) {
        super(context, v);
    }


    /**
     * position is handed on to the click listener, and size picks the margins, with 0 giving the
     * top-card variant.
     */
    public void setContent(int position, int size, int width) {
        BookCardFactory.getInstance().setCardViewBackgourndColor(ltCardView);
        BlockEntity blockEntity = getEntity();
        // A missing block or one with an empty list calls setEmptyView(null) and returns before
        // any view or listener is set.
        if (blockEntity == null || blockEntity.getContentlist().size() == 0) {
            setEmptyView(null);
            return;
        } else {
            showView(null);
        }
        if (size == 0) {
            mView.setLayoutParams(getCardLayoutParams(true));
        } else {
            mView.setLayoutParams(getCardLayoutParams(false));
        }
        setFontColor(title);
        setTipFontColor(commends);
        setTipFontColor(source);
        // The light icon is always created first and replaced when IMReadApplication.darkTheme is
        // set, so the flag's value at bind time decides which icon shows.
        VectorDrawableCompat releaseDrawable = VectorDrawableCompat
                .create(getContext().getResources(), R.drawable.ic_single_spark_time, null);
        if (IMReadApplication.darkTheme) {
            releaseDrawable = VectorDrawableCompat.create(getContext().getResources(),
                    R.drawable.ic_single_spark_time_dark, null);
        }
        imgTime.setImageDrawable(releaseDrawable);
        releaseDrawable = VectorDrawableCompat.create(getContext().getResources(),
                R.drawable.ic_single_spark_video_tip, null);
        if (IMReadApplication.darkTheme) {
            releaseDrawable = VectorDrawableCompat.create(getContext().getResources(),
                    R.drawable.ic_single_spark_video_tip_dark, null);
        }
        imgTip.setImageDrawable(releaseDrawable);
        // Only the first item of the list is shown, whatever the list's length.
        ContentEntity contentEntity = blockEntity.getContentlist().get(0);
        // The comment count appears only when review_status is 1; a count of 0 shows a fixed
        // placeholder string, while 12 shows "12". INVISIBLE rather than GONE keeps the space, so
        // the row layout does not shift.
        if (contentEntity.getReview_status() == 1) {
            imgCommend.setVisibility(View.VISIBLE);
            commends.setVisibility(View.VISIBLE);
            setImgCommend(imgCommend);
            commends.setText(contentEntity.getReview_num() == 0 ? "暂无评论" : contentEntity
                    .getReview_num() + "");
        } else {
            imgCommend.setVisibility(View.INVISIBLE);
            commends.setVisibility(View.INVISIBLE);
        }
        title.setText(!TextUtils.isEmpty(contentEntity.getName()) ? contentEntity.getName() : "");
        // The source line shows chapter_offset formatted by TimeUtils.secFormat, not a source
        // name.
        source.setText(TimeUtils.secFormat(contentEntity.getChapter_offset()));
        HttpFactory.getInstance().loadImg(contentEntity.getImage_url(), img);
        // A new listener on each bind ties taps to this bind's position, block and item.
        smContentView.setOnClickListener(new BribeLorVideoSmallClickListener(this, position, blockEntity,
                contentEntity));
    }

}
