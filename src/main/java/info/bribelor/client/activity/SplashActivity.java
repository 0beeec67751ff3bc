/*
 * Launch screen that shows either a first-run product tour or a timed advertisement, then forwards
 * to the main screen or a permission screen. initView takes the ad path only when the welcome page
 * has been shown and the stored version name matches; there a SplashPresenterImpl gets this
 * activity as its SplashView, which receives showData and nextMethods. showData shows a cached ad
 * image with a SplashCountDownTimer or falls back to the presenter's animation. The base class's
 * permission callbacks fill three flags that gotoNextPage reads.
 */
package info.bribelor.client.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.AppUtils;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.utils.netstatus.NetStateReceiver;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.main.MainActivity;
import info.bribelor.client.other.permission.PermissionsActivity;
import info.bribelor.client.other.splash.presenter.SplashPresenter;
import info.bribelor.client.other.splash.presenter.impl.SplashPresenterImpl;
import info.bribelor.client.other.splash.view.SplashView;
import info.bribelor.client.util.BitmapUtils;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.PreferenceUtils;

import java.io.File;

public class SplashActivity extends IMreadActivity implements SplashView {

    @Bind(R.id.bg)
    ImageView bg;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.skip_ll)
    LinearLayout skipLl;
    @Bind(R.id.not_tiaoguo_tv)
    TextView notTiaoguoTv;
    @Bind(R.id.adv_btn)
    TextView advBtn;
    @Bind(R.id.splash_container)
    RelativeLayout splashContainer;
    @Bind(R.id.splash_imageview)
    ImageView splashImageview;
    @Bind(R.id.splash_title_img)
    ImageView splashTitleImg;
    private SplashPresenter adLoader;
    private String appVersionName;
    private String adPath;
    private boolean hasShownWelcome;
    private SplashCountDownTimer countDownTimer;

    /**
     * Read by SplashCountDownTimer on each tick to choose which label to reveal; showData makes it
     * false only when the ad's skip flag is 0.
     */
    boolean skippable = true;
    /**
     * The three permission flags start false and change only through the base class callbacks
     * below; gotoNextPage goes straight to MainActivity only when all three are true.
     */
    private boolean phoneStateGranted;          //检测手机权限
    private boolean systemSettingGranted;       //系统修改权限
    private boolean sdCardGranted;              //检测SD读写卡权限
    private boolean adShowing = false;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isSetupWindowAnimations() {
        return false;
    }

    @Override
    protected boolean checkPermission() {
        return true;
    }

    @Override
    protected int setLayoutResId() {
        // Registers the network state receiver as a side effect of supplying the layout ID.
        NetStateReceiver.registerNetworkStateReceiver(this);
        return R.layout.layout_splash;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher MAIN intent reaching an instance that is not its task's root means the task
        // already holds other activities, so this extra splash finishes at once.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }


    @Override
    protected void initView() {
        BitmapUtils.initBasePath(this);    //初始化文件保存路径

        // A stored value of "1" sets splashMode 2; any other value sets 0.
        String hideOrShow = PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.HIDE_OR_SHOW_KEY);
        Logger.i("sun-hideOrShow=" + hideOrShow);
        if (hideOrShow.equals("1")) {
            IMReadApplication.splashMode = 2;
        } else {
            IMReadApplication.splashMode = 0;
        }

        Logger.i("sun---path=" + IMReadApplication.splashMode);

        hasShownWelcome = SharedPreferencesUtil.getBoolean("HAS_SHOW_WELCOME", false);
        appVersionName = AppUtils.getAppVersionName(this);
        if (hasShownWelcome && SharedPreferencesUtil.getString("APP_VERSION_NAME", "").equals(appVersionName)) {//已显示过欢迎页且版本未变时加载广告
            // showData decodes this same path, the ad directory plus the file name "ad".
            adPath = BitmapUtils.getADPath(SplashActivity.this) + File.separator + "ad";
            adLoader = new SplashPresenterImpl(this, this, adPath);
            adLoader.initialized(splashImageview);
        } else {
            // Delays the tour by 2000 ms; the Handler is created on this thread, so the runnable
            // runs on the same thread.
            new Handler().postDelayed(new OpenTourRunnable(SplashActivity.this), 2000);
        }
        Logger.i("sun---FilesDir=" + getFilesDir()+"=getExternalCacheDir="+getExternalCacheDir()+"==getCacheDir="+getCacheDir());
    }

    /**
     * Returning true consumes every key press, Back included, so keys cannot leave the splash
     * screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public void nextMethods() {
        gotoNextPage();
    }

    @Override
    public void showData(ContentEntity entity) {
        // A null entity means no ad, so the presenter's animation plays; the display statistic
        // below still runs with null.
        if (entity == null) {
            adLoader.startAnimation(splashImageview);
        } else {
            // A type 10 entity gets no image, countdown or click handlers here, only the display
            // statistic.
            if (entity.getType() != 10) {
                final Bitmap decodeFile = BitmapFactory.decodeFile(adPath);
                if (decodeFile != null) {
                    showAdView();
                    Logger.e("show AD !!!!!!!!");
                    bg.setImageBitmap(decodeFile);
                    skippable = entity.getSkip_flag() != 0;
                    int time = entity.getCount();
                    // The count is in seconds: a count of 5 gives a 5000 ms timer ticking every
                    // 1000 ms.
                    countDownTimer = new SplashCountDownTimer(SplashActivity.this, time * 1000, 1000);
                    countDownTimer.start();
                } else {
                    // The ad file could not be decoded, so the cached splash data is emptied and
                    // the animation plays instead.
                    SharedPreferencesUtil.put("SPLASH_CACHE_DATA", "");
                    adLoader.startAnimation(splashImageview);
                }
                advBtn.setOnClickListener(new AdClickListener(this, entity));
                skipLl.setOnClickListener(new SkipClickListener(this, entity));
            }
        }
        ClientUtils.statisticalAD("1", entity);
    }


    /**
     * 显示广告
     */
    private void showAdView() {
        adShowing = true;
        splashImageview.setVisibility(View.GONE);
        splashTitleImg.setVisibility(View.GONE);
        bg.setVisibility(View.VISIBLE);
    }

    /**
     * 取消倒计时
     */
    final void cancelCountDown() {
        // Nulling the field turns later calls into no-ops, such as onDestroy after a click handler
        // has already cancelled.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 跳转到下一个页面
     */
    final void gotoNextPage() {
        // Without all three permissions, the current flag values travel as extras to
        // PermissionsActivity; either way the splash activity is then finished.
        if (phoneStateGranted && systemSettingGranted && sdCardGranted) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        } else {
            Intent intent = new Intent(SplashActivity.this, PermissionsActivity.class);   // 权限检测
            intent.putExtra("PERMISSION_PHONE_STATE", phoneStateGranted);
            intent.putExtra("PERMISSION_SYSTEM_SETTING", systemSettingGranted);
            intent.putExtra("PERMISSION_SD_CARD", sdCardGranted);
            startActivity(intent);
        }
        finshActivity();
    }

    @Override
    protected void onPermissionGranted(boolean isGranted) {
        Logger.e("onPermissionGranted:" + isGranted);
        phoneStateGranted = isGranted;
    }

    @Override
    protected void onPermissionSDCardGranted(boolean isGranted) {
        sdCardGranted = isGranted;
    }

    @Override
    protected void onSystemSettingCheck(boolean isGranted) {
        Logger.e("onSystemSettingCheck:" + isGranted);
        systemSettingGranted = isGranted;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ClientUtils.clearMemory();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before teardown so onFinish cannot navigate from a destroyed activity; the
        // presenter exists only on the ad path, hence the null check.
        cancelCountDown();
        super.onDestroy();
        if (adLoader != null)
            adLoader.clear();
    }

}
