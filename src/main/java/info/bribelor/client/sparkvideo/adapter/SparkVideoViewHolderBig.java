/*
 * Fills one big-style card from the adapter's list. setContent, called from
 * SparkVideoAdapter.onBindViewHolder, colors the card and text, picks light or dark icons, shows
 * review counts only for reviewable entries, and sets the title, the formatted offset and the
 * image. It then attaches a BigVideoClickListener for that position. The view fields are filled
 * through ButterKnife, and adapter gives access to the shared list and the ReaderView.
 */
package info.bribelor.client.sparkvideo.adapter;

import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.widget.NightImageView;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.store.viewholder.bribelor.BaseInfoViewHolder;
import info.bribelor.client.util.BookCardFactory;
import info.bribelor.client.util.TimeUtils;
import info.bribelor.client.widget.autofitview.Horizontal3T1RelativeLayout;

/**
 * 单集内容viewholder
 */
public class SparkVideoViewHolderBig extends BaseInfoViewHolder {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.img)
    NightImageView img;
    @Bind(R.id.img_tip)
    ImageView imgTip;
    @Bind(R.id.lt)
    Horizontal3T1RelativeLayout lt;
    @Bind(R.id.img_time)
    ImageView imgTime;
    @Bind(R.id.source)
    TextView source;
    @Bind(R.id.commends)
    TextView commends;
    @Bind(R.id.img_commend)
    ImageView imgCommend;
    @Bind(R.id.smContentView)
    RelativeLayout smContentView;
    @Bind(R.id.lt_card_view)
    CardView ltCardView;
    /**
     * Owning adapter; setContent and the click listener reach sparkJasons and videoView through
     * it.
     */
    final SparkVideoAdapter adapter;

    public SparkVideoViewHolderBig(SparkVideoAdapter adapter, View v) {
        super(v.getContext(), v);
        this.adapter = adapter;
        ButterKnife.bind(v);
    }

    public void setContent(int position) {
        BookCardFactory.getInstance().setCardViewBackgourndColor(ltCardView);
        // Chooses the base class's setEmptyView or showView depending on whether the adapter list
        // has any entries.
        if (adapter.sparkJasons.size() == 0) {
            setEmptyView(null);
        } else {
            showView(null);
        }
        // The first card gets getCardLayoutParams(true) and every other card gets false, so row 0
        // can be laid out differently from the rest.
        if (position == 0) {
            mView.setLayoutParams(getCardLayoutParams(true));
        } else {
            mView.setLayoutParams(getCardLayoutParams(false));
        }
        setFontColor(title);
        setTipFontColor(commends);
        setTipFontColor(source);
        //添加默认图片
        Drawable imgTimeD = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_single_spark_time, null);
        // Each icon starts as the light drawable and is replaced by its dark variant while
        // IMReadApplication.darkTheme is set.
        if (IMReadApplication.darkTheme) {
            imgTimeD = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_single_spark_time_dark, null);
        }
        imgTime.setImageDrawable(imgTimeD);
        Drawable imgTipD = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_single_spark_video_tip, null);
        if (IMReadApplication.darkTheme) {
            imgTipD = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_single_spark_video_tip_dark, null);
        }
        imgTip.setImageDrawable(imgTipD);

        final ContentEntity entity = adapter.sparkJasons.get(position);
        // Review status 1 shows the review icon and count; a count of 0 shows the placeholder text
        // and 12 shows "12". Any other status uses INVISIBLE, so the row keeps its space.
        if (entity.getReview_status() == 1) {//可点赞
            imgCommend.setVisibility(View.VISIBLE);
            commends.setVisibility(View.VISIBLE);
            setImgCommend(imgCommend);
            commends.setText(entity.getReview_num() == 0 ? "暂无评论" : entity.getReview_num() + "");
        } else {
            imgCommend.setVisibility(View.INVISIBLE);
            commends.setVisibility(View.INVISIBLE);
        }
        // TextUtils.isEmpty treats null and empty names alike, so both give an empty title.
        title.setText(!TextUtils.isEmpty(entity.getName()) ? entity.getName() : "");
        source.setText(TimeUtils.secFormat(entity.getChapter_offset()));

        // The image is requested after the text is set, and the whole-card click listener that
        // follows is recreated on every bind so a recycled card reports its current position.
        HttpFactory.getInstance().loadImg(entity.getImage_url(), img);

        //整体点击
        smContentView.setOnClickListener(new BigVideoClickListener(this, position));

    }
}
