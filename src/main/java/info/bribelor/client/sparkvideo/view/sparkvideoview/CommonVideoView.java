/*
 * Wraps a VideoView in a custom control overlay: a play/pause button, a seek bar with elapsed and
 * total time labels, an orientation toggle, a replay layer and a bottom bar that slides away.
 * Child views are created only in onFinishInflate, so the view must come from XML before start is
 * called. start sets the URI and listener, and onPrepared then reads the duration, enables the
 * controls and schedules the progress timer. pause, resume, completion and detach share
 * pausedPosition, playing, paused and restartTimer to decide where to seek and whether the timer
 * task must be rescheduled. Errors and interfix requests go out through the VideoActionListener.
 */
package info.bribelor.client.sparkvideo.view.sparkvideoview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.netstatus.NetworkUtils;
import com.ixlara.corelibrary.widget.progress.CircularProgressBar;

import info.bribelor.client.R;
import info.bribelor.libraryinformation.DensityUtils;

import java.util.Timer;
import java.util.TimerTask;

public class CommonVideoView extends FrameLayout implements Animator.AnimatorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Cast to Activity on fullscreen clicks and on completion, so the view must be created with an
     * Activity context.
     */
    private Context context;
    private RelativeLayout contentLayout;
    SparkVideoVIew videoView;
    private ImageView playButton;
    private ImageView fullscreenButton;
    private RelativeLayout startOpenLayout;
    private LinearLayout bottomLayout;// 底部展示控件区
    SeekBar seekBar;
    /**
     * In milliseconds from getDuration; it is also the seek bar max, so seek progress values are
     * milliseconds too.
     */
    int duration;// 视频时间取整
    private String durationText;// 格式:分:秒用于播出中显示
    private TextView currentTimeView;// 正在播出时间显示
    private TextView totalTimeView;// 总时间显示
    private ImageView startButton;
    private CircularProgressBar loadingView;
    private ImageView coverView;// 封面图片
    private float touchStartX;
    /**
     * Period handed to Timer.schedule in timerControl.
     */
    private final int updateInterval = 1000;
    private Timer timer;
    private int progressInterval = 1000;
    private TimerTask timerTask;
    private int startPosition;
    VideoActionListener callback;
    /**
     * Package-visible; onStopTrackingTouch compares the seek target against it only when the
     * network is unavailable.
     */
    int progressThreshold;// 视频播放进度阀值
    /**
     * -1 means nothing is pending; pause() sets it, and the play button, resume and ACTION_UP seek
     * back to it.
     */
    int pausedPosition = -1;// 播放停止时位置
    private boolean paused = false;// 视频播放停止状态
    /**
     * Set when the timer task is cancelled by completion or detach, so the next play path calls
     * timerControl again.
     */
    private boolean restartTimer = false;// 是否需要重启定时器
    private boolean controlsVisible = true;// 控制区是否显示
    Handler handler = new ProgressHandler(this);

    public CommonVideoView(Context context) {
        this(context, null);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Inflates with a null root and adds the result as this layout's only child. The spinner stays
     * visible until onPrepared hides it, and this object is registered as every click, touch, seek
     * and player listener.
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.content_spark_video_view, null);
        contentLayout = (RelativeLayout) view.findViewById(R.id.sparkcontent);
        videoView = (SparkVideoVIew) view.findViewById(R.id.sparkvideoview);
        playButton = (ImageView) view.findViewById(R.id.player_button);
        VectorDrawableCompat compat = VectorDrawableCompat.create(getResources(), R.drawable.ic_start_16dp, null);
        playButton.setImageDrawable(compat);
        fullscreenButton = (ImageView) view.findViewById(R.id.fullscreen);
        VectorDrawableCompat compatSwith = VectorDrawableCompat.create(getResources(), R.drawable.ic_fullcreen_16dp, null);
        fullscreenButton.setImageDrawable(compatSwith);
        bottomLayout = (LinearLayout) view.findViewById(R.id.layout_bottom);
        startOpenLayout = (RelativeLayout) view.findViewById(R.id.start_open);
        coverView = (ImageView) view.findViewById(R.id.cover);
        startButton = (ImageView) view
                .findViewById(R.id.start);
        VectorDrawableCompat compatReOpen = VectorDrawableCompat.create(getResources(), R.drawable.ic_reopen, null);
        startButton.setImageDrawable(compatReOpen);
        currentTimeView = (TextView) view.findViewById(R.id.current);
        totalTimeView = (TextView) view.findViewById(R.id.total);
        seekBar = (SeekBar) view.findViewById(R.id.bottom_seek_progress);
        loadingView = (CircularProgressBar) view.findViewById(R.id.loading_progress);
        loadingView.setVisibility(View.VISIBLE);// 显示视频加载进度
        startOpenLayout.setOnClickListener(this);
        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        fullscreenButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        videoView.setOnErrorListener(this);
        contentLayout.setOnTouchListener(this);
        contentLayout.setOnClickListener(this);
        addView(view);
    }

    /**
     * 格式化播放时间
     */
    private static int[] splitMinutesSeconds(int msec) {
        // Leftover milliseconds are truncated; for example 125400 ms gives 125 s and {2, 5}, which
        // callers format as "02:05".
        int seconds = (int) (msec / 1000);
        return new int[]{seconds / 60, seconds % 60};
    }

    public boolean IsPlaying() {
        return videoView.isPlaying();
    }

    /**
     * 底部工具栏隐藏效果
     */
    public void IsShoworHide() {
        // Only slides the bar out, and only when it is shown and no animation is running; in any
        // other state the call does nothing.
        float originalTranslat = bottomLayout.getY();
        if (!animating && controlsVisible) {
            animating = true;
            // Moves the bar down by exactly its own height from its current y, which takes it out
            // of view below.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bottomLayout, "y", new float[]{originalTranslat, originalTranslat + bottomLayout.getHeight()});
            objectAnimator.setDuration(200l);
            objectAnimator.start();
            // The listener is attached after start(), but the 200 ms animation ends on a later
            // frame, so onAnimationEnd still arrives and clears animating.
            objectAnimator.addListener(this);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    /**
     * Guards against overlapping slides; each branch sets it before animating and onAnimationEnd
     * clears it.
     */
    private boolean animating = false;// 动画播放状态

    @Override
    public void onAnimationEnd(Animator animation) {
        animating = false;
        // Visibility flips only when an animation ends, so a tap during a slide cannot reverse the
        // state halfway.
        controlsVisible = !controlsVisible;

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Set on every start call; on completion it picks between asking the callback for an interfix
     * and showing the replay layer.
     */
    private boolean interfixEnabled = false;// 插播开关默认关闭


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_open:
                // Replay: reStart seeks to 0 and starts playback, then the layer is hidden and the
                // button shows the pause icon.
                reStart();
                playing = true;
                startOpenLayout.setVisibility(View.GONE);
                VectorDrawableCompat compat = VectorDrawableCompat.create(getResources(), R.drawable.ic_pause_16dp, null);
                playButton.setImageDrawable(compat);
                break;
            case R.id.sparkcontent:
                // A tap on the video area slides the bar down by its height when visible, or back
                // up by its height when hidden; taps during a slide are ignored.
                float originalTranslat = bottomLayout.getY();
                if (!animating && controlsVisible) {
                    animating = true;
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bottomLayout, "y", new float[]{originalTranslat, originalTranslat + bottomLayout.getHeight()});
                    objectAnimator.setDuration(200l);
                    objectAnimator.start();
                    objectAnimator.addListener(this);
                } else {
                    if (!animating) {
                        animating = true;
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bottomLayout, "y", new float[]{originalTranslat, originalTranslat - bottomLayout.getHeight()});
                        objectAnimator.setDuration(200l);
                        objectAnimator.start();
                        objectAnimator.addListener(this);
                    }
                }
                break;
            case R.id.player_button:
                if (videoView.isPlaying()) {
                    videoView.pause();
                    VectorDrawableCompat compadVector = VectorDrawableCompat.create(getResources(), R.drawable.ic_start_16dp, null);
                    playButton.setImageDrawable(compadVector);

                    playing = false;
                } else {
                    // The timer task was cancelled at completion or detach, so jump back to the
                    // saved pause point and reschedule progress updates.
                    if (restartTimer) {
                        restartTimer = false;
                        videoView.seekTo(pausedPosition);
                        timerControl();
                    }
                    Logger.e("machao---" +videoView.getCurrentPosition());
                    // Seeks forward when the player is behind the saved pause point; with
                    // pausedPosition at -1 this never runs because positions are not negative.
                    if (pausedPosition > videoView.getCurrentPosition()) {
                        videoView.seekTo(pausedPosition);
                    }
                    videoView.start();

                    VectorDrawableCompat compadVectorPause = VectorDrawableCompat.create(getResources(), R.drawable.ic_pause_16dp, null);
                    playButton.setImageDrawable(compadVectorPause);

                    playing = true;
                }

                break;
            case R.id.fullscreen:
                // Requests the opposite orientation; any orientation value other than portrait or
                // landscape leaves it unchanged.
                int orientation = getResources().getConfiguration().orientation;
                switch (orientation) {
                    case Configuration.ORIENTATION_PORTRAIT:
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏显示
                        break;
                    case Configuration.ORIENTATION_LANDSCAPE:
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏显示
                        break;
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // Controls stay disabled until reStart or a new onPrepared enables them again; the bar is
        // pinned to the end.
        playButton.setEnabled(false);
        seekBar.setEnabled(false);
        videoView.seekTo(duration);// 设置进度条
        seekBar.setProgress(duration);
        VectorDrawableCompat compad = VectorDrawableCompat.create(getResources(), R.drawable.ic_start_16dp, null);
        playButton.setImageDrawable(compad);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 纵屏显示
        }
        // With interfix on, control goes to the callback and the replay layer is not shown.
        if (interfixEnabled) {// 开启时插播
            callback.addInterfix();
        } else {
            playing = false;
            // Only the task is cancelled and the Timer is kept; restartTimer makes reStart
            // schedule a fresh task on it.
            if (timerTask != null) {
                timerTask.cancel();
                restartTimer = true;
            }
            startOpenLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.e("machao onError");
        callback.onError();
        // Returning true marks the error as handled, so the player does not also call
        // onCompletion.
        return true;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
            if (timerTask != null) {
                restartTimer = true;
            }
        }
    }

    /**
     * The user's play intent, starting true; resume and onPrepared read it to decide whether to
     * start playback.
     */
    boolean playing = true;

    @Override
    public void onPrepared(MediaPlayer mp) {
        loadingView.setVisibility(View.GONE);
        callback.startTimeTask();
        mp.setOnBufferingUpdateListener(new BufferingListener(this));
        if (paused && !playing) {
            paused = false;
        } else {
            duration = videoView.getDuration();
            int[] duration_hs = splitMinutesSeconds(duration);
            totalTimeView.setText(String.format("%02d:%02d",
                    duration_hs[0], duration_hs[1]));// 设置播放视频总时间显示
            durationText = String.format("%02d:%02d",
                    duration_hs[0], duration_hs[1]);
            playButton.setEnabled(true);
            seekBar.setEnabled(true);
            // With the max in milliseconds, progress values can be formatted directly as playback
            // time in onProgressChanged.
            seekBar.setMax(duration);

            VectorDrawableCompat compat = VectorDrawableCompat.create(getResources(), R.drawable.ic_pause_16dp, null);
            playButton.setImageDrawable(compat);

            mp.start();
            timerControl();
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and for programmatic updates alike; progress 61000 shows "01:01".
        int[] current_hs = splitMinutesSeconds(progress);
        currentTimeView.setText(String.format("%02d:%02d",
                current_hs[0], current_hs[1]));// 更新正播放的视频时间显示
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Playback stays paused for the whole drag and resumes in onStopTrackingTouch.
        videoView.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // When offline, a target past the threshold reports an error and does not seek, so the
        // video stays paused from onStartTrackingTouch.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance().getContext()) && this.seekBar.getProgress() > progressThreshold) {
            callback.onError();
        } else {
            videoView.seekTo(this.seekBar.getProgress());
            videoView.start();

            VectorDrawableCompat compat = VectorDrawableCompat.create(getResources(), R.drawable.ic_pause_16dp, null);
            playButton.setImageDrawable(compat);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true only on ACTION_UP that consumed a pending pause position while the controls
        // are visible; that consumes the up event, so the click toggle of the bar does not fire.
        boolean toggleVisibility = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start point and position are recorded only while playing.
                if (videoView.isPlaying()) {
                    touchStartX = event.getRawX();
                    startPosition = videoView.getCurrentPosition();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (videoView.isPlaying()) {
                    float x = event.getRawX();
                    float diff = Math.abs(x - touchStartX);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Applies the pending pause position once and resets it to -1 so later taps do not
                // seek again.
                if (pausedPosition != -1) {
                    videoView.seekTo(pausedPosition);
                    pausedPosition = -1;
                    if (controlsVisible) {
                        toggleVisibility = true;
                    }
                }
                break;
            default:
                break;
        }
        return toggleVisibility;
    }

    /**
     * 暂停视频播放
     */
    public void pause() {
        // The position is saved even when nothing was playing; paused = true lets the next
        // onPrepared skip auto-start when playing is false.
        if (videoView.isPlaying()) {
            videoView.pause();
            VectorDrawableCompat compadVector = VectorDrawableCompat.create(getResources(), R.drawable.ic_start_16dp, null);
            playButton.setImageDrawable(compadVector);
            playing = false;
        }

        paused = true;
        pausedPosition = videoView.getCurrentPosition();
    }

    /**
     * 重新开始播放
     */
    public void reStart() {
        // Re-enables the controls disabled at completion and rewinds to 0; the timer is
        // rescheduled only if its task was cancelled.
        playButton.setEnabled(true);
        seekBar.setEnabled(true);
        videoView.seekTo(0);
        if (restartTimer) {
            timerControl();
        }
        videoView.start();
    }

    /**
     * 继续播放
     */
    public void resume() {
        // Acts only when a positive pause position exists and the replay layer is hidden; if the
        // user had paused, it keeps the player paused rather than starting it.
        if (pausedPosition > 0 && startOpenLayout.getVisibility() != View.VISIBLE) {
            if (playing) {
                if (restartTimer) {
                    timerControl();
                }
                videoView.seekTo(pausedPosition);
                videoView.start();
            } else {
                videoView.pause();
            }
        }
    }

    /**
     * 设置全屏时样式
     */
    public void setFullScreen() {
        // Fills the parent, though in portrait SparkVideoVIew.onMeasure still forces a 200 dp
        // height.
        VectorDrawableCompat compat = VectorDrawableCompat.create(getResources(), R.drawable.ic_quit_fullcreen_16dp, null);
        fullscreenButton.setImageDrawable(compat);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(params);
        videoView.requestLayout();
    }

    /**
     * 设置蒙层视图
     */
    public void setMengLayerView(String mengLayerUrl) {
        if (coverView != null && mengLayerUrl != null) {
            HttpFactory.getInstance().loadImg(mengLayerUrl, coverView);
        }
    }

    /**
     * 设置小屏时样式
     */
    public void setNormalScreen() {
        VectorDrawableCompat compat = VectorDrawableCompat.create(getResources(), R.drawable.ic_fullcreen_16dp, null);
        fullscreenButton.setImageDrawable(compat);
        RelativeLayout.LayoutParams params2 =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(200));
        videoView.setLayoutParams(params2);
        videoView.requestLayout();
    }

    /**
     * 传递操作参数
     */
    public void start(String videoUrl, VideoActionListener callback, boolean interfix) {
        // Controls stay disabled until onPrepared. Only the first non-null listener is kept, so
        // later calls cannot replace it, while interfix and the URI are replaced on every call.
        playButton.setEnabled(false);
        seekBar.setEnabled(false);
        if (this.callback == null) {
            this.callback = callback;
        }
        interfixEnabled = interfix;
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }

    public void timerControl() {
        // Runs ProgressTimerTask now and then every 1000 ms on the shared Timer. Any earlier task
        // is cancelled first.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer == null) {
            timer = new Timer();
        }
        timerTask = new ProgressTimerTask(this);
        timer.schedule(timerTask, 0, updateInterval);
        // Cleared here so every path that reschedules leaves no pending restart and at most one
        // task runs.
        restartTimer = false;
    }

}
