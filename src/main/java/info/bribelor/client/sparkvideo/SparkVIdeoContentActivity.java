/*
 * Plays one video item whose ContentEntity comes from the intent extra "intent_entity". initView
 * shows the cover image, attaches a comments widget and asks a VideoTimerControllerImpl to load
 * data. The loaded SparkInfoEntity returns through showView, which either sets the video or shows
 * the error page. SparkInfoView callbacks show or hide the widget, add related videos and start
 * the timer, and clicks on the widget go to the controller. Rotation toggles full screen, and
 * playState from broadcasts 9, 10 and 11 decides whether onResume resumes playback.
 */
package info.bribelor.client.sparkvideo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.StatusBarColorUtils;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;

import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.bean.SparkInfoEntity;
import info.bribelor.client.sparkvideo.presenter.VideoTimerController;
import info.bribelor.client.sparkvideo.presenter.impl.VideoTimerControllerImpl;
import info.bribelor.client.sparkvideo.view.SparkInfoView;
import info.bribelor.client.sparkvideo.view.sparkvideoview.VideoActionListener;
import info.bribelor.client.sparkvideo.view.sparkvideoview.VideoWidget;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.ShareHelper;
import info.bribelor.client.util.TaskRewardHelper;
import info.bribelor.client.widget.CommentsWidget;

public class SparkVIdeoContentActivity extends IMreadActivity implements
        View.OnClickListener, LoadingViewCallBack,
        SparkInfoView, VideoActionListener {

    @Bind(R.id.lt_parent)
    FrameLayout ltParent;

    @Bind(R.id.videowidget)
    VideoWidget videowidget;
    /**
     * Read once in initView; its image URL, content id and review info are used here, while share
     * text comes from sparkInfo.
     */
    ContentEntity content;
    private CommentsWidget commentsWidget;
    VideoTimerController presenter;

    /**
     * Null until showView; actionEventBroadCast checks it before use.
     */
    SparkInfoEntity sparkInfo;

    @Override
    protected View getLoadingTargetView() {
        return ltParent;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected void initView() {
        StatusBarColorUtils.setColor(this,
                Color.BLACK);
        content = getIntent().getParcelableExtra(
                "intent_entity");
        videowidget.setMengLayer(content.getImage_url());
        videowidget.setOnClickListener(this);

        // Unlike the image screen, the comments widget is always created here, so it is non-null
        // after initView.
        commentsWidget = new CommentsWidget(this);
        commentsWidget.setTrans();
        videowidget.attachCommendView(commentsWidget);
        videowidget.setListener(this);

        presenter = new VideoTimerControllerImpl(content, this);
        presenter.loadData();
    }


    /**
     * Sets FLAG_FULLSCREEN on the window, both through its attributes and through addFlags, which
     * hides the status bar in landscape.
     */
    private void enableFullScreenFlag() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * Clears the same flag both ways when returning to portrait.
     */
    private void disableFullScreenFlag() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    public void hideView() {
        commentsWidget.setVisibility(View.GONE);
        videowidget.hideView();
    }

    @Override
    public void showLayoutView() {
        commentsWidget.setVisibility(View.VISIBLE);
        videowidget.showView();
    }

    @Override
    public void showComment() {
        commentsWidget.setVisibility(View.VISIBLE);
    }

    @Override
    public void addInterfix() {
        // Passes true here, while onShare and onPause pass false.
        presenter.timePause(true);
        videowidget.addVideoXiangguan(this);
    }

    @Override
    public void startTimeTask() {
        presenter.timestart();
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the video widget itself reach the controller.
        if (v == videowidget) {
            presenter.timetaskClick();
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_spark_video_content;
    }

    @Override
    public void onBack() {
        // Releases the video widget before finishing, as onBackPressed does in portrait.
        videowidget.onDestroyView();
        finshActivity();
    }

    @Override
    public void onShare() {
        // Pauses the timer and the player before sharing starts.
        presenter.timePause(false);
        videowidget.getVideoPlayer().pause();
        ShareHelper shareHelper = new ShareHelper(this, "7", content.getContent_id());
        shareHelper.shareMethods(sparkInfo.getName(), sparkInfo.getBrief(),
                sparkInfo.getImage_url(), sparkInfo.getShare_url(), 18);
        shareHelper.getCancelListener(new ActivityCancelCallback(this));
    }

    @Override
    public void onError() {
        // Requests portrait before showing the error page.
        exitLandscape();
        showError();
    }

    @Override
    protected boolean isSetupWindowAnimations() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides comments and switches to full screen; any other orientation restores
        // both.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enableFullScreenFlag();
            videowidget.setFullScreen();
            commentsWidget.setVisibility(View.GONE);
        } else {
            disableFullScreenFlag();
            videowidget.setNormalScreen();
            commentsWidget.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only requests portrait and keeps the activity open; a back press in
        // portrait releases the widget and finishes.
        if (!exitLandscape()) {
            videowidget.onDestroyView();
            finshActivity();
        }
    }

    /**
     * Returns true only when it requested portrait. Setting the requested orientation also keeps
     * the activity in portrait afterwards.
     */
    private boolean exitLandscape() {
        boolean b = false;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            b = true;
        }
        return b;
    }

    @Override
    public void actionEventBroadCast(int type, String result) {
        super.actionEventBroadCast(type, result);
        // Types 5 and 6 refresh comments and call IsNeedGrade with a fixed 10; 9 and 11 only
        // record playState; 10 records it and resumes at once.
        switch (type) {
            case 5:
            case 6:
                if (commentsWidget != null) {
                    commentsWidget.refresh();
                    if (sparkInfo != null)
                        TaskRewardHelper.IsNeedGrade(this,
                                10, sparkInfo.getType() + "", sparkInfo.getContent_id());
                }

                break;
            case 9:
                Logger.e("开屏");
                playState = 9;
                break;
            case 10:
                Logger.e("解锁");
                playState = 10;
                videoplayerresume();
                break;
            case 11:
                Logger.e("锁屏");
                playState = 11;
                break;
        }

    }

    /**
     * Starts at 0, so onResume resumes playback until 9 or 11 arrives. After 11, resumes are
     * skipped until 10 comes and resumes directly.
     */
    private int playState;

    @Override
    protected void onResume() {
        super.onResume();
        if (playState != 11 && playState != 9) {
            Logger.e("onResume" + playState);
            videoplayerresume();
        }
    }

    /**
     * Resumes the player and refreshes the comments login state, skipping either one when it is
     * null.
     */
    public void videoplayerresume() {
        if (videowidget != null) {
            videowidget.getVideoPlayer().resume();
        }
        if (commentsWidget != null) {
            commentsWidget.refreshIsLogin();
        }
    }

    @Override
    protected void onDestroy() {
        Logger.e("jdoe ondestroy");
        super.onDestroy();
        // The controller's timer is torn down after the base onDestroy.
        presenter.timeDestry();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.e("onPause" + playState);
        // Every pause leaves landscape and pauses both the timer and the player.
        exitLandscape();
        presenter.timePause(false);
        videowidget.getVideoPlayer().pause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9:
                case 10103:
                    // Only RESULT_OK with request code 9 or 10103 calls getGrad, with 17 and the
                    // loaded entity's type and id.
                    TaskRewardHelper.getGrad(this,
                            17, sparkInfo.getType() + "", sparkInfo.getContent_id());
                    break;
            }
        }
    }

    @Override
    public void onEmptyCallBack() {
        finshActivity();
    }

    @Override
    public void onErrorCallBack() {
        // Retrying from the error page reloads through the controller.
        if (presenter != null)
            presenter.loadData();
    }

    @Override
    public void showView(SparkInfoEntity entity) {
        ClientUtils.addNearBrowseData(this, entity);
        this.sparkInfo = entity;
        // The browse record and getGrad with 16 run before the media check, so they happen even
        // when the error page follows.
        TaskRewardHelper.getGrad(this,
                16, entity.getType() + "", entity.getContent_id());
        // Only the first media URL is checked. If there is none or it is empty, the error page is
        // shown and no video or comment info is set.
        if (entity.getMedia_urls().isEmpty() || TextUtils.isEmpty(entity.getMedia_urls().get(0))) {
            showError();
        } else {
            videowidget.setVideoData(entity, this);
            // Comment info comes from the intent's ContentEntity rather than the loaded entity,
            // and only when its review_status is 1.
            if (content.getReview_status() == 1) {
                commentsWidget.setCommentsInfo(content.getReview_num() + "", content.getContent_id(),
                        content.getType(), content.getName());
            }
        }
    }
}
