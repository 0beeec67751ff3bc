/*
 * Shows one comment row from a CommentsBean$ContentBean and turns taps on it into calls back to
 * the adapter. The constructor binds the annotated views, and CommentsAdapter then calls
 * setContent1 on each bind. setContent1 sets avatar, name, time, like count, text and like icon,
 * choosing colors and drawables from the global IMReadApplication.darkTheme flag every time. Two
 * small listeners keep the bean and the row position: one opens the adapter's popup with type 1,
 * and the other passes a like toggle to the adapter's CommentsView. A checked value of 0 marks a
 * comment still under review, which changes both the display and the click handling.
 */
package info.bribelor.client.comments.adapter;

import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.widget.swipemenu.viewholder.SwipeViewHolder;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.comments.bean.CommentsBean$ContentBean;
import info.bribelor.client.comments.view.CommentsView;
import info.bribelor.client.util.TimeUtils;
import info.bribelor.client.widget.autofit.AutofitTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/*
     * 点赞、评论
     */
public class CommentsAdapter$ViewHolder1 extends SwipeViewHolder {
    @Bind(R.id.nickname)
    TextView nickname;//昵称
    @Bind(R.id.time) TextView time;//日期
    @Bind(R.id.zan_num) TextView zan_num;//赞的数量
    @Bind(R.id.comments_context)
    AutofitTextView comments_context;//评论内容
    @Bind(R.id.head_img) ImageView head_img;//用户头像路径
    @Bind(R.id.zan_img) ImageView zan_img;//赞图

    @Bind(R.id.item_bg)
    LinearLayout item_bg;
    @Bind(R.id.zan_rel) RelativeLayout zan_rel;
    /**
     * The owning adapter. Its mContext supplies every color and drawable, and its showPop and
     * mBaseView receive the clicks.
     */
    final CommentsAdapter adapter;

    public CommentsAdapter$ViewHolder1(CommentsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Fills the @Bind fields from itemView. setContent1 reads them, so it must not run before
        // this.
        ButterKnife.bind(this, itemView);
    }

    @SuppressWarnings("deprecation")
    public void setContent1(CommentsView mBaseView, CommentsBean$ContentBean b, int pos) {

        HttpFactory.getInstance().loadImg(b.getImage_url(), head_img, R.mipmap.left_def_touxiang);
        // TextUtils.isEmpty covers both a null and an empty name, either of which shows the
        // placeholder nickname.
        nickname.setText(TextUtils.isEmpty(b.getUser_name()) ? "昵称" : b.getUser_name());

        // If the time fails to parse, the text is cleared.
        try {
            // Formats create_time with a fresh yyyy-MM-dd HH:mm:ss parser on each bind, so no
            // SimpleDateFormat instance is shared between rows.
            time.setText(TimeUtils.setTime(b.getCreate_time(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        } catch (ParseException e) {
            e.printStackTrace();
            time.setText("");
        }
        // Zero shows no number and large values are capped: 0 gives "", 42 gives "42", and 123456
        // gives "99999+". A negative count falls through to the last branch and prints as is.
        int count = b.getGreat_num();
        if (count == 0) {
            zan_num.setText("");
        } else if (count > 99999) {
            zan_num.setText("99999+");
        } else {
            zan_num.setText(String.valueOf(count));
        }
        // Both branches set visibility explicitly because a recycled holder may still carry the
        // hidden state from a pending row it showed before.
        if (b.getChecked() == 0) {
            comments_context.setText("评论待审核");

            if (IMReadApplication.darkTheme) {
                comments_context.setTextColor(adapter.mContext.getResources().getColor(R.color.sweet_orange_dark));
            } else {
                comments_context.setTextColor(adapter.mContext.getResources().getColor(R.color.sweet_orange));
            }
            zan_img.setVisibility(View.GONE);
            zan_num.setVisibility(View.GONE);
        } else {
            zan_img.setVisibility(View.VISIBLE);
            zan_num.setVisibility(View.VISIBLE);
            String content = b.getContent();
            comments_context.setText(content.toString().trim());

            if (IMReadApplication.darkTheme) {
                comments_context.setTextColor(adapter.mContext.getResources().getColor(R.color.font_color_dark));
            } else {
                comments_context.setTextColor(adapter.mContext.getResources().getColor(R.color.font_color));
            }
        }

        // A new listener per bind captures this row's bean and position, since the same holder is
        // rebound to other rows.
        item_bg.setOnClickListener(new ViewHolder1PopClickListener(b, pos));

        // is_great 1 selects the filled hand icon and an orange-red count color; any other value
        // selects the outline icon and the tip color. Each pair has a dark-theme variant.
        if (b.getIs_great() == 1) {
            if (IMReadApplication.darkTheme) {
                VectorDrawableCompat vector = VectorDrawableCompat.create(adapter.mContext.getResources(), R.drawable.ic_hand_good_selected_dark, null);
                zan_img.setImageDrawable(vector);
                zan_num.setTextColor(adapter.mContext.getResources().getColor(R.color.orange_red_dark));
            } else {
                VectorDrawableCompat vector = VectorDrawableCompat.create(adapter.mContext.getResources(), R.drawable.ic_hand_good_selected, null);
                zan_img.setImageDrawable(vector);
                zan_num.setTextColor(adapter.mContext.getResources().getColor(R.color.orange_red));
            }
        } else {
            if (IMReadApplication.darkTheme) {
                VectorDrawableCompat vector = VectorDrawableCompat.create(adapter.mContext.getResources(), R.drawable.ic_hand_good_dark, null);
                zan_img.setImageDrawable(vector);
                zan_num.setTextColor(adapter.mContext.getResources().getColor(R.color.font_tip_color_dark));

            } else {
                VectorDrawableCompat vector = VectorDrawableCompat.create(adapter.mContext.getResources(), R.drawable.ic_hand_good, null);
                zan_img.setImageDrawable(vector);
                zan_num.setTextColor(adapter.mContext.getResources().getColor(R.color.font_tip_color));
            }
        }

        zan_rel.setOnClickListener(new ViewHolder1ZanClickListener(b, pos));
    }

    /**
     * Opens the adapter's popup for this comment with type 1, but only when checked is not 0, so
     * rows under review offer no menu.
     */
    class ViewHolder1PopClickListener implements View.OnClickListener {
        CommentsBean$ContentBean b;
        int pos;

        public ViewHolder1PopClickListener(CommentsBean$ContentBean b, int pos) {
            this.b = b;
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            if (b.getChecked() != 0) {
                adapter.showPop(v, b, 1, pos);
            }
        }
    }

    /**
     * Keeps the bean and position so the like request can carry the comment id and the row
     * position.
     */
    class ViewHolder1ZanClickListener implements View.OnClickListener {
        CommentsBean$ContentBean b;
        int pos;

        public ViewHolder1ZanClickListener(CommentsBean$ContentBean b, int pos) {
            this.b = b;
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {

            // Order matters: pending rows are ignored; zanData toggles the like (is_great 1 unlikes)
            // and goes to the login page first when nobody is logged in.
            if (b.getChecked() == 0) {
                return;
            }
            if (IMReadApplication.userModel == null) {
                adapter.mBaseView.zanData(b.getIs_great() != 1, b.getId(), pos);
                return;
            }

            adapter.mBaseView.zanData(b.getIs_great() != 1, b.getId(), pos);
        }
    }
}
