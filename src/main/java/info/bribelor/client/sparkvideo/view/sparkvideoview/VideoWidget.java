/*
 * Builds a video page from three layers: a content layer at the bottom of the stack, a translucent
 * top bar with back and right-hand buttons, and an optional 50dp bottom strip. The content layer
 * is swapped between the player layout and a grid of up to four related items. addVideoXiangguan
 * shows the grid and turns the right button into a text replay button, while clickLt rebuilds the
 * player layer and restarts playback. Whether the right button's text is empty decides if a click
 * shares or replays. setVideoData must run before the grid or replay paths, because both read the
 * stored sparkInfo and listener.
 */
package info.bribelor.client.sparkvideo.view.sparkvideoview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.skin.widget.FrameLayout;
import com.ixlara.corelibrary.skin.widget.ImageView;
import com.ixlara.corelibrary.skin.widget.LinearLayout;
import com.ixlara.corelibrary.utils.ScreenUtils;
import com.ixlara.corelibrary.widget.NightImageView;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.SparkInfoEntity;
import info.bribelor.libraryinformation.DensityUtils;

import java.util.ArrayList;

public class VideoWidget extends FrameLayout implements View.OnClickListener {

    LinearLayout topBar;
    ImageView backButton;//返回
    TextView rightButton;//分享
    /**
     * Related-item cells filled by bindRecommendViews; onClick compares the clicked view against
     * them by identity.
     */
    RelativeLayout recommendLayout1, recommendLayout2, recommendLayout3, recommendLayout4;

    VideoActionListener listener;//事件监听
    View contentView;//添加中间内容界面
    View commendView;
    /**
     * Only assigned while still null, so the first non-null entity given to setVideoData sticks,
     * and both replay and the related grid read it.
     */
    SparkInfoEntity sparkInfo;

    TextView videoTitle;
    CommonVideoView videoPlayer;

    /**
     * Height of the blank strip reserved above the toolbar; stays 0 on Xiaomi devices below
     * Lollipop.
     */
    private int statusBarHeight = 0;

    public VideoWidget(Context context) {
        super(context);
        initView(context);
    }

    public VideoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化界面
     *
     * @param context
     */
    private void initView(Context context) {
        // On Lollipop and newer the status bar height is always measured; below that it is
        // measured for every maker except Xiaomi.
        String manuf = Build.MANUFACTURER;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        else if (!manuf.equals("Xiaomi"))
            statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());

        // The content view goes in at index 0 and the top bar is added after it, so the bar draws
        // above the content.
        initContentView(context);
        initTopBar(context);
    }

    private void addRightButton(Context context, RelativeLayout toolBar) {
        rightButton = new TextView(context);
        // Starts in share mode with empty text; onClick later reads that empty text as share mode.
        initRightViewInfo(true);
        RelativeLayout.LayoutParams rightBtnParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rightBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightBtnParams.rightMargin = DensityUtils.dip2px(16f);
        rightButton.setLayoutParams(rightBtnParams);
        rightButton.setOnClickListener(this);
        toolBar.addView(rightButton);
    }

    /**
     * Fills fixed cells: one item uses cell 1; two use cells 1 and 4 with the middle row hidden;
     * three use cells 1 to 3 with cell 4 hidden; four or more bind the first four.
     */
    private void bindRecommendViews(View view, ArrayList<ContentEntity> contentEntities) {
        NightImageView img1 = (NightImageView) view.findViewById(R.id.img_pic_recommend_1);
        NightImageView img2 = (NightImageView) view.findViewById(R.id.img_pic_recommend_2);
        NightImageView img3 = (NightImageView) view.findViewById(R.id.img_pic_recommend_3);
        NightImageView img4 = (NightImageView) view.findViewById(R.id.img_pic_recommend_4);

        recommendLayout1 = (RelativeLayout) view.findViewById(R.id.lt_1);
        RelativeLayout recommendLayout2Parent = (RelativeLayout) view.findViewById(R.id.lt_2);
        recommendLayout2 = (RelativeLayout) view.findViewById(R.id.lt_2_v1);
        recommendLayout3 = (RelativeLayout) view.findViewById(R.id.lt_2_v2);
        recommendLayout4 = (RelativeLayout) view.findViewById(R.id.lt_3);


        TextView txt1 = (TextView) view.findViewById(R.id.txt_pic_recommend_1);
        TextView txt2 = (TextView) view.findViewById(R.id.txt_pic_recommend_2);
        TextView txt3 = (TextView) view.findViewById(R.id.txt_pic_recommend_3);
        TextView txt4 = (TextView) view.findViewById(R.id.txt_pic_recommend_4);

        ImageView playerImg1 = (ImageView) view.findViewById(R.id.img_player_1);
        ImageView playerImg2 = (ImageView) view.findViewById(R.id.img_player_2);
        ImageView playerImg3 = (ImageView) view.findViewById(R.id.img_player_3);
        ImageView playerImg4 = (ImageView) view.findViewById(R.id.img_player_4);
        int resourceId = R.drawable.ic_sparkvideo;
        // One drawable instance is shared by all four play badges.
        Drawable imgPlayer = VectorDrawableCompat.create(getResources(), resourceId, null);
        playerImg1.setImageDrawable(imgPlayer);
        playerImg2.setImageDrawable(imgPlayer);
        playerImg3.setImageDrawable(imgPlayer);
        playerImg4.setImageDrawable(imgPlayer);
        // Any size other than 1, 2 or 3, including 0, takes the default branch, which reads
        // indices 0 to 3 and so needs at least four items.
        switch (contentEntities.size()) {
            case 1:
                recommendLayout2Parent.setVisibility(GONE);
                recommendLayout4.setVisibility(GONE);
                bindRecommendItem(contentEntities.get(0), img1, txt1);
                recommendLayout1.setOnClickListener(this);
                break;
            case 2:
                recommendLayout2Parent.setVisibility(GONE);
                bindRecommendItem(contentEntities.get(0), img1, txt1);
                // With two items the second goes into cell 4, and onClick maps cell 4 back to
                // index 1.
                bindRecommendItem(contentEntities.get(1), img4, txt4);
                recommendLayout1.setOnClickListener(this);
                recommendLayout4.setOnClickListener(this);
                break;
            case 3:
                recommendLayout4.setVisibility(GONE);
                bindRecommendItem(contentEntities.get(0), img1, txt1);
                bindRecommendItem(contentEntities.get(1), img2, txt2);
                bindRecommendItem(contentEntities.get(2), img3, txt3);
                recommendLayout1.setOnClickListener(this);
                recommendLayout2.setOnClickListener(this);
                recommendLayout3.setOnClickListener(this);
                break;
            default:
                bindRecommendItem(contentEntities.get(0), img1, txt1);
                bindRecommendItem(contentEntities.get(1), img2, txt2);
                bindRecommendItem(contentEntities.get(2), img3, txt3);
                bindRecommendItem(contentEntities.get(3), img4, txt4);
                recommendLayout1.setOnClickListener(this);
                recommendLayout2.setOnClickListener(this);
                recommendLayout3.setOnClickListener(this);
                recommendLayout4.setOnClickListener(this);
                break;
        }

    }

    private static void bindRecommendItem(ContentEntity entity, NightImageView img, TextView txt) {
        HttpFactory.getInstance().loadImg(entity.getImage_url(), img, R.mipmap.img_default);
        txt.setText(entity.getName());
    }

    private void initContentView(Context context) {
        // Removing the old layer keeps a single content layer when clickLt rebuilds it; on the
        // first call from initView the field is still null.
        if (contentView != null)
            removeView(contentView);
        // Inflated with a null parent, so the layout params come from the addView call below
        // rather than from the XML root.
        contentView = LayoutInflater.from(context).inflate(R.layout.content_video_content, null);
        // videoPlayer and videoTitle are re-pointed at the new layout on every rebuild, so earlier
        // references from getVideoPlayer point at the removed player.
        videoPlayer = (CommonVideoView) contentView.findViewById(R.id.video_player);
        videoTitle = (TextView) contentView.findViewById(R.id.video_content);
        addView(contentView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void addBackButton(Context context, RelativeLayout toolBar) {
        backButton = new ImageView(context);
        Drawable backImage;
        // Chooses the dark or light arrow from the application-wide darkTheme flag at the moment
        // the button is built.
        if (IMReadApplication.darkTheme) {
            backImage = VectorDrawableCompat.create(context.getResources(), R.drawable.icon_toolbar_back_dark, null);
        } else {
            backImage = VectorDrawableCompat.create(context.getResources(), R.drawable.icon_toolbar_back_light, null);
        }
        backButton.setImageDrawable(backImage);

        RelativeLayout.LayoutParams backBtnParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        backBtnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backBtnParams.leftMargin = DensityUtils.dip2px(16f);

        backButton.setLayoutParams(backBtnParams);
        backButton.setOnClickListener(this);
        toolBar.addView(backButton);
    }

    private void initTopBar(Context context) {
        topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.VERTICAL);
        // Height is the 56dp toolbar plus statusBarHeight, so the toolbar row sits below a blank
        // strip of the status-bar height.
        LayoutParams barViewParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(56f) + statusBarHeight);
        barViewParams.gravity = Gravity.TOP;
        // ARGB black at about half alpha, letting the video show through the bar.
        topBar.setBackgroundColor(Color.parseColor("#7f000000"));
        addView(topBar, barViewParams);
        View view = new View(getContext());
        // -1 is MATCH_PARENT; this empty view only reserves the status-bar space.
        topBar.addView(view, new LinearLayout.LayoutParams(-1, statusBarHeight));


        RelativeLayout toolBar = new RelativeLayout(getContext());
        topBar.addView(toolBar, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(56f)
                )
        );
        addBackButton(context, toolBar);
        addRightButton(context, toolBar);
    }

    public void addVideoXiangguan(Context context) {
        removeView(contentView);
        // hideView or setFullScreen may have hidden the bar, and the grid needs it for the back
        // and replay buttons.
        if (topBar.getVisibility() == GONE)
            topBar.setVisibility(VISIBLE);
        contentView = LayoutInflater.from(context).inflate(R.layout.content_video_xiangguan, null);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The margin equals the full top bar height, so the grid starts below the translucent bar
        // instead of under it.
        lp.topMargin = DensityUtils.dip2px(56f) + statusBarHeight;
        addView(contentView, 0, lp);
        // Needs sparkInfo to be stored by setVideoData first, and its related list must match the
        // sizes bindRecommendViews accepts.
        bindRecommendViews(contentView, sparkInfo.getInterfixs());
        initRightViewInfo(false);
    }

    /**
     * 增加底部view
     *
     * @param commendView
     */
    public void attachCommendView(View commendView) {
        // The field is stored even when null, and a null argument adds nothing.
        this.commendView = commendView;
        if (commendView != null) {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(50));
            lp.gravity = Gravity.BOTTOM;
            addView(this.commendView, lp);
            // Keeps the strip above the top bar and above content layers that are later re-added
            // at index 0.
            this.commendView.bringToFront();
        }
    }

    /**
     * 初始化右上角按钮界面
     */
    public void initRightViewInfo(boolean isShare) {
        // Share mode shows an icon with empty text, while replay mode clears the icon and writes
        // text, and onClick relies on the text being empty only in share mode.
        if (isShare) {
            Drawable shareImage;
            if (IMReadApplication.darkTheme) {
                shareImage = VectorDrawableCompat.create(getResources(), R.drawable.icon_menu_share_dark, null);
            } else {
                shareImage = VectorDrawableCompat.create(getResources(), R.drawable.icon_menu_share, null);
            }
            rightButton.setBackgroundDrawable(shareImage);
            rightButton.setText("");
        } else {
            rightButton.setBackgroundDrawable(null);
            rightButton.setText("重播");
            rightButton.setTextSize(16);
            rightButton.setTextColor(getResources().getColor(R.color.orange_red));

        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton && listener != null) {
            listener.onBack();
        }
        if (v == rightButton) {
            // Non-empty text means replay mode, which restarts the stored entity through
            // clickLt(-1, true), where the -1 index is not read.
            if (rightButton.getText().toString().isEmpty()) {
                if (listener != null)
                    listener.onShare();
            } else {
                clickLt(-1, true);
            }
        }
        if (v == recommendLayout1) {
            clickLt(0, false);
        } else if (v == recommendLayout2) {
            clickLt(1, false);
        } else if (v == recommendLayout3) {
            clickLt(2, false);
        } else if (v == recommendLayout4) {
            // Cell 4 holds item index 1 when exactly two items exist and index 3 otherwise,
            // matching bindRecommendViews.
            clickLt(sparkInfo.getInterfixs().size() == 2 ? 1 : 3, false);
        }
    }

    /**
     * 视频点击函数
     *
     * @param position
     * @param isCPlaying
     */
    public void clickLt(int position, boolean isCPlaying) {
        // listener must already be set; showComment fires before the player layer is rebuilt.
        listener.showComment();
        // Restores share mode and a fresh player layout, so the new CommonVideoView is the one
        // that starts.
        initRightViewInfo(true);
        initContentView(getContext());
        // Replay goes through the two-argument setVideoData; a related item starts with the flag
        // false and leaves sparkInfo unchanged, so a later replay returns to the original entity.
        if (isCPlaying)
            setVideoData(sparkInfo, listener);
        else
            setVideoData(sparkInfo.getInterfixs().get(position));
    }

    public CommonVideoView getVideoPlayer() {
        return videoPlayer;
    }

    public void onDestroyView() {
        // Detaches every child layer: content, top bar and any bottom strip.
        removeAllViews();
    }

    public void setFullScreen() {
        // Hides the bar and title before the player switches its own layout; setNormalScreen
        // reverses both.
        topBar.setVisibility(GONE);
        videoTitle.setVisibility(GONE);
        getVideoPlayer().setFullScreen();
    }

    public void setListener(VideoActionListener listener) {
        this.listener = listener;
    }

    public void setMengLayer(String path) {
        videoPlayer.setMengLayerView(path);
    }

    public void setNormalScreen() {
        topBar.setVisibility(VISIBLE);
        videoTitle.setVisibility(VISIBLE);
        getVideoPlayer().setNormalScreen();
    }

    public void setVideoData(ContentEntity entity) {
        // Plays only the first media URL, so the entity needs at least one.
        videoPlayer.start(entity.getMedia_urls().get(0), listener, false);
        videoTitle.setText(entity.getName());
    }

    public void setVideoData(SparkInfoEntity sparkInfoEntity,
                             VideoActionListener listener) {
        // The flag is true only when the entity has related items; a null entity passes false and
        // then fails in the three-argument form unless sparkInfo is already stored.
        if (sparkInfoEntity == null || sparkInfoEntity.getInterfixs().size() == 0)
            setVideoData(sparkInfoEntity,
                    listener, false);
        else
            setVideoData(sparkInfoEntity,
                    listener, true);
    }

    public void setVideoData(SparkInfoEntity sparkInfoEntity, VideoActionListener listener, boolean isAutoPlayer) {
        // Entity and listener are each stored only if unset, and playback always uses the stored
        // fields; for example, calling with entity A then entity B plays A twice.
        if (this.sparkInfo == null)
            this.sparkInfo = sparkInfoEntity;
        if (this.listener == null)
            this.listener = listener;
        videoPlayer.start(sparkInfo.getMedia_urls().get(0), this.listener, isAutoPlayer);
        videoTitle.setText(sparkInfo.getName());
    }

    public void hideView() {
        // Acts only while the player reports playing; the title becomes INVISIBLE rather than
        // GONE, so its space is kept.
        if (videoPlayer != null && videoPlayer.IsPlaying()) {
            if (videoPlayer != null)
                videoPlayer.IsShoworHide();
            topBar.setVisibility(GONE);
            videoTitle.setVisibility(INVISIBLE);
        }
    }

    public void showView() {
        // Counterpart to hideView with no playing check, and it does not call into the player.
        topBar.setVisibility(VISIBLE);
        videoTitle.setVisibility(VISIBLE);
    }
}
