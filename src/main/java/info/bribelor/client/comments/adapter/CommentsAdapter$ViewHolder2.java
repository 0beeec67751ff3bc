/*
 * Shows a reply row like the type 1 row, plus a quote of the replied-to comment with its author's
 * name in blue before its text. setContent2 sets text and colors, then posts
 * DescriptionHeightRunnable to the quote view so heights are worked out once layout has a line
 * count. Quotes of three lines or fewer hide the block. The starting collapsed or expanded state
 * comes from the IMReadApplication.isCommentTextExpand flag, which ExpandClickListener writes
 * while animating the height, so a tap on one row sets how reply rows bound later start. Popup and
 * like taps go to the adapter with type 2.
 */
package info.bribelor.client.comments.adapter;

import android.animation.ValueAnimator;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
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
     * 回复
     */
public class CommentsAdapter$ViewHolder2 extends SwipeViewHolder {
    @Bind(R.id.nickname)
    TextView nickname;//昵称
    @Bind(R.id.time) TextView time;//日期
    @Bind(R.id.zan_num) TextView zan_num;//赞的数量
    @Bind(R.id.description_view)
    TextView descriptionView;//原始文本
    @Bind(R.id.description_layout)
    LinearLayout description_layout;//原始文本
    @Bind(R.id.expand_view)
    ImageView expandImg;


    @Bind(R.id.comments_context)
    AutofitTextView comments_context;//评论内容
    @Bind(R.id.head_img) ImageView head_img;//用户头像路径
    @Bind(R.id.zan_img) ImageView zan_img;//赞图

    @Bind(R.id.item_bg)
    LinearLayout item_bg;
    @Bind(R.id.zan_rel) RelativeLayout zan_rel;
    /**
     * The owning adapter: source of mContext for colors and drawables, and of showPop and
     * mBaseView for clicks.
     */
    final CommentsAdapter adapter;

    public CommentsAdapter$ViewHolder2(CommentsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Must run before setContent2, which reads every bound field.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Collapsed line limit read by DescriptionHeightRunnable. ExpandClickListener holds its own
     * field with the same value 3, so changing the limit means changing both.
     */
    int maxDescripLine = 3;
    @SuppressWarnings("deprecation")
    public void setContent2(CommentsView mBaseView, CommentsBean$ContentBean b, int pos) {
        HttpFactory.getInstance().loadImg(b.getImage_url(), head_img, R.mipmap.left_def_touxiang);
        // Avatar, name and time follow the type 1 row: a null or empty name shows the placeholder,
        // and an unparsable time leaves the label empty.
        nickname.setText(TextUtils.isEmpty(b.getUser_name()) ? "昵称" : b.getUser_name());

        try {
            time.setText(TimeUtils.setTime(b.getCreate_time(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        } catch (ParseException e) {
            e.printStackTrace();
            time.setText("");
        }

        // Capped like the type 1 row: 0 gives an empty label, 7 gives "7", and 100000 gives
        // "99999+".
        int count = b.getGreat_num();
        if (count == 0) {
            zan_num.setText("");
        } else if (count > 99999) {
            zan_num.setText("99999+");
        } else {
            zan_num.setText(String.valueOf(count));
        }

        // The quote background and the arrow for the expanded state are reset on every bind.
        // DescriptionHeightRunnable swaps in the down arrow later when the quote starts collapsed.
        if (IMReadApplication.darkTheme) {
            description_layout.setBackgroundColor(adapter.mContext.getResources().getColor(R.color.base_bg_gray_dark));
            VectorDrawableCompat drawableCompat = VectorDrawableCompat.create(adapter.mContext.getResources(), R.drawable.icon_arrow_drak, null);
            expandImg.setImageDrawable(drawableCompat);
        } else {
            description_layout.setBackgroundColor(adapter.mContext.getResources().getColor(R.color.base_bg_gray));
            VectorDrawableCompat drawableCompat = VectorDrawableCompat.create(adapter.mContext.getResources(), R.drawable.icon_arrow_light, null);
            expandImg.setImageDrawable(drawableCompat);
        }
        //描述 作者名 描述
        if (TextUtils.isEmpty(b.getReply_content().trim())){
            // A blank reply_content, after trimming, shows the deleted-comment notice in plain
            // text color, without the author name.
            descriptionView.setText("该评论已删除");
            if (IMReadApplication.darkTheme) {
                descriptionView.setTextColor(adapter.mContext.getResources().getColor(R.color.font_color_dark));
            } else {
                descriptionView.setTextColor(adapter.mContext.getResources().getColor(R.color.font_color));
            }
        }else {
            // Name and text are joined by three spaces. Name "Ann" and text "hi" give "Ann   hi"
            // of length 8, so the blue span covers 0 to 3 and the text-color span covers 3 to 8.
            String description = b.getReply_user_name().trim() + ("   ") + b.getReply_content().trim();
            descriptionView.setText(description);
            // The builder copies the plain string just set so spans can be added; the styled copy
            // then replaces it in the view.
            SpannableStringBuilder spanMax = new SpannableStringBuilder(descriptionView.getText().toString());
            spanMax.setSpan(new ForegroundColorSpan(adapter.mContext.getResources().getColor(R.color.sky_blue)), 0, b.getReply_user_name().length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (IMReadApplication.darkTheme) {
                spanMax.setSpan(new ForegroundColorSpan(adapter.mContext.getResources().getColor(R.color.font_color_dark)), b.getReply_user_name().length()
                        , description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spanMax.setSpan(new ForegroundColorSpan(adapter.mContext.getResources().getColor(R.color.font_color)), b.getReply_user_name().length()
                        , description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            descriptionView.setText(spanMax);
        }



        // Same review rule as the type 1 row: checked 0 replaces the reply text with the pending
        // notice in orange and hides the like icon and count. Both branches set visibility because
        // holders are reused.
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

        // Fresh listeners per bind capture this row's bean and position, as the holder is reused
        // for other rows.
        item_bg.setOnClickListener(new ViewHolder2PopClickListener(b, pos));

        // Like icon and count color: is_great 1 gives the filled hand in orange-red, and anything
        // else gives the outline hand in tip color, each with a dark variant.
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

        zan_rel.setOnClickListener(new ViewHolder2ZanClickListener(b, pos));

        // post runs the height pass after the view has laid out the new text. Before that,
        // TextView.getLineCount returns 0 and every quote would look short enough to hide.
        descriptionView.post(new DescriptionHeightRunnable(b));
        // The whole quote block, not just the arrow, takes the expand tap.
        description_layout.setOnClickListener(new ExpandClickListener(b));
    }

    /**
     * A new listener is made on every bind, so isChecked starts from the global
     * isCommentTextExpand (1 expanded, 0 collapsed), as DescriptionHeightRunnable draws the row.
     * Each tap also writes that flag, which is shared by all rows.
     */
    class ExpandClickListener implements View.OnClickListener {

        /**
         * Shadows the holder's maxDescripLine with the same value; this copy is the one onClick
         * compares against.
         */
        int maxDescripLine = 3;
        CommentsBean$ContentBean b;
        int isChecked = IMReadApplication.isCommentTextExpand ? 1 : 0;
        public ExpandClickListener(CommentsBean$ContentBean b) {
            this.b = b;
        }

        @Override
        public void onClick(View v) {
            // Quotes within the limit ignore taps; DescriptionHeightRunnable also hides their
            // block.
            if (descriptionView.getLineCount() > maxDescripLine) {
                // Collapse animates from the current measured height to three lines plus top and
                // bottom compound padding over 100 ms. For example, line height 40 and padding 6 +
                // 6 give 3 × 40 + 12 = 132 px.
                if (isChecked==1) {
                    //收缩
                    ValueAnimator animator = ValueAnimator.ofInt(descriptionView.getMeasuredHeight(),
                            descriptionView.getLineHeight() * maxDescripLine +descriptionView.getCompoundPaddingTop()+descriptionView.getCompoundPaddingBottom());
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // setHeight makes the view exactly the animated number of pixels tall
                            // on each frame.
                            descriptionView.setHeight((Integer) animation.getAnimatedValue());
                        }
                    });

                    animator.setDuration(100).start();
                    // The local state and the global flag change at once, not when the 100 ms
                    // animation ends.
                    isChecked = 0;

                    // Shared by all rows, so reply rows bound after this tap start collapsed.
                    IMReadApplication.isCommentTextExpand = false;

                    VectorDrawableCompat vector;
                    if (IMReadApplication.darkTheme) {
                        vector = VectorDrawableCompat.create(adapter.mContext.getResources(), R.drawable.icon_arrow_down_dark, null);
                    } else {
                        vector = VectorDrawableCompat.create(adapter.mContext.getResources(), R.drawable.icon_arrow_down_light, null);
                    }
                    expandImg.setImageDrawable(vector);

                }else {
                    //展开
                    ValueAnimator animator = ValueAnimator.ofInt(descriptionView.getMeasuredHeight(),
                            descriptionView.getLineHeight() * descriptionView.getLineCount()+descriptionView.getCompoundPaddingTop()+descriptionView.getCompoundPaddingBottom());
                    // Expand ends at the full line count instead: 5 lines of 40 px with 12 px
                    // padding give 5 × 40 + 12 = 212 px.
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                            descriptionView.setHeight((Integer) animation.getAnimatedValue());
                        }
                    });
                    animator.setDuration(100).start();
                    isChecked = 1;

                    // Reply rows bound after this tap start expanded.
                    IMReadApplication.isCommentTextExpand = true;
                    VectorDrawableCompat vector;
                    if (IMReadApplication.darkTheme) {
                        vector = VectorDrawableCompat.create(adapter.mContext.getResources(), R.drawable.icon_arrow_drak, null);
                    } else {
                        vector = VectorDrawableCompat.create(adapter.mContext.getResources(), R.drawable.icon_arrow_light, null);
                    }
                    expandImg.setImageDrawable(vector);
                }
            }
        }
    }

    /**
     * Sets the initial height from the global flag: when it is false the view gets maxDescripLine
     * lines and the down arrow, otherwise the full line count.
     */
    class DescriptionHeightRunnable implements Runnable {
        CommentsBean$ContentBean b;

        public DescriptionHeightRunnable(CommentsBean$ContentBean b) {
            this.b = b;
        }

        @Override
        public void run() {
            // Only quotes longer than maxDescripLine show the block. Otherwise description_layout
            // is hidden, which also removes its expand tap target.
            if (descriptionView.getLineCount() > maxDescripLine) {
                if (!IMReadApplication.isCommentTextExpand) {

                    // Collapsed start: the height is set directly through the layout params, with
                    // no animation, to maxDescripLine lines plus compound padding, and the down
                    // arrow is shown.
                    int lineHeight = descriptionView.getLineHeight();
                    int padding = descriptionView.getCompoundPaddingBottom() + descriptionView.getCompoundPaddingTop();

                    ViewGroup.LayoutParams params = descriptionView.getLayoutParams();
                    params.height = lineHeight * maxDescripLine + padding;
                    // requestLayout is needed because changing params.height alone does not
                    // trigger a new measure.
                    descriptionView.requestLayout();

                    VectorDrawableCompat vector;
                    if (IMReadApplication.darkTheme) {
                        vector = VectorDrawableCompat.create(adapter.mContext.getResources(), R.drawable.icon_arrow_down_dark, null);
                    } else {
                        vector = VectorDrawableCompat.create(adapter.mContext.getResources(), R.drawable.icon_arrow_down_light, null);
                    }
                    expandImg.setImageDrawable(vector);
                } else {

                    // Expanded start: the height covers every line plus padding, and the arrow for
                    // the expanded state is shown.
                    int lineHeight = descriptionView.getLineHeight();
                    int padding = descriptionView.getCompoundPaddingBottom() + descriptionView.getCompoundPaddingTop();

                    ViewGroup.LayoutParams params = descriptionView.getLayoutParams();
                    params.height = lineHeight * descriptionView.getLineCount() + padding;
                    descriptionView.requestLayout();
                    VectorDrawableCompat vector;
                    if (IMReadApplication.darkTheme) {
                        vector = VectorDrawableCompat.create(adapter.mContext.getResources(), R.drawable.icon_arrow_drak, null);
                    } else {
                        vector = VectorDrawableCompat.create(adapter.mContext.getResources(), R.drawable.icon_arrow_light, null);
                    }
                    expandImg.setImageDrawable(vector);
                }
                // Set visible because a reused holder may have hidden the block for a shorter
                // quote.
                description_layout.setVisibility(View.VISIBLE);
            } else {
                description_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the popup for reviewed replies only, passing type 2, which makes the copy entry copy
     * reply_content rather than content.
     */
    class ViewHolder2PopClickListener implements View.OnClickListener {
        CommentsBean$ContentBean b;
        int pos;

        public ViewHolder2PopClickListener(CommentsBean$ContentBean b, int pos) {
            this.b = b;
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            if (b.getChecked() != 0) {
                adapter.showPop(v, b, 2, pos);
            }
        }
    }

    /**
     * Keeps the bean and position so the like request carries this reply's id and row position.
     */
    class ViewHolder2ZanClickListener implements View.OnClickListener {
        CommentsBean$ContentBean b;
        int pos;

        public ViewHolder2ZanClickListener(CommentsBean$ContentBean b, int pos) {
            this.b = b;
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            // Same order as the type 1 row: pending rows are ignored, then zanData toggles the like
            // or goes to the login page.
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
