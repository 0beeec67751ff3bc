/*
 * Serves as the shared base for screens: onCreate applies the dark or light window background,
 * optional fullscreen, a portrait lock, the layout, view binding, a loading-state controller and
 * toolbar styling, then hands off to the subclass through initView. Several abstract hooks are
 * queried more than once, so subclasses should return the same views on every call. While resumed,
 * the activity applies the reader brightness setting and watches the system brightness setting. It
 * registers one broadcast receiver that turns app and screen events into onThemeChange or numeric
 * actionEventBroadCast calls, and that receiver stays registered until onDestroy.
 */
package info.bribelor.client.base;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.BrightnessUtils;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.utils.TitleBarUtils;
import com.ixlara.corelibrary.utils.netstatus.NetChangeObserver;
import com.ixlara.corelibrary.utils.netstatus.NetStateReceiver;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.loading.VaryViewHelperController;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.umeng.analytics.MobclickAgent;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.util.BaseTopADUtils;
import info.bribelor.client.widget.bookmenu.ReaderThemeUtils;

public abstract class BaseActivity extends AppCompatActivity implements TextView.OnEditorActionListener {
    /**
     * Set to this in onCreate; getContext also fills it lazily if it is called before that.
     */
    private Context mContext;
    /**
     * Built during construction with a Handler on the constructing thread's looper; it is
     * registered on the system brightness setting in onResume and unregistered in onPause, so it
     * only gets changes while the screen is in the foreground.
     */
    private ContentObserver BrightnessMode = new BrightnessModeObserver(this, new Handler());

    /**
     * A return of 0 skips setContentView in onCreate.
     */
    protected abstract int setLayoutResId();

    public Context getContext() {
        if (mContext == null) {
            mContext = this;
        }
        return mContext;
    }

    /**
     * Stays null when getLoadingTargetView returns null during onCreate, and the toggleShow and
     * toggleNetworkError methods then throw IllegalArgumentException.
     */
    private VaryViewHelperController mVaryViewHelperController = null;
    /**
     * Subclasses may assign it; onDestroy removes it from NetStateReceiver.
     */
    protected NetChangeObserver mNetChangeObserver = null;

    /**
     * @return isFullScreen  是否全屏显示
     */
    protected abstract boolean isFullScreen();

    /**
     * Called up to six times in onCreate, so it should return the same Toolbar each call; null
     * skips the support action bar and all toolbar styling.
     */
    protected abstract Toolbar setFullTitleBar();//toolbar label

    protected abstract SwipeToLoadLayout setSwipeToLoadLayout();//swipetoloadlayout

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static darkTheme flag is read once here; later theme switches reach the window
        // through the theme-change broadcast.
        if (IMReadApplication.darkTheme) {
            this.getWindow().setBackgroundDrawableResource(R.drawable.windows_bg_dark);
        }
        mContext = this;
        // The fullscreen flag is set on the window before setContentView inflates the layout.
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        /**
         * 强制竖屏
         */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Joins the application's activity list; onDestroy removes it again.
        BaseApplication.getInstance().addActivity(this);
        if (setLayoutResId() != 0)
            setContentView(setLayoutResId());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isSetupWindowAnimations()) {
                setupWindowAnimations();
            }
        }
        // Binding runs after setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
        // Queried after binding, so a subclass may return a bound view here.
        if (getLoadingTargetView() != null)
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        if (!isFullScreen())
            TitleBarUtils.init(this, setFullTitleBar());
        //设置导航键
        if (setFullTitleBar() != null && !isFullScreen()) {
            // The toolbar becomes the action bar and gets its background, navigation icon and
            // title color from the current theme; an icon id of 0 keeps whatever navigation icon
            // the toolbar already has.
            setSupportActionBar(setFullTitleBar());
            if (IMReadApplication.darkTheme) {
                setFullTitleBar().setBackgroundResource(R.color.color_primary);
                if (setToolBarNightIcon() != 0) {
                    setFullTitleBar().setNavigationIcon(setToolBarNightIcon());
                }
                setFullTitleBar().setTitleTextColor(getResources().getColor(R.color.toolbar_title_dark_color));
            } else {
                setFullTitleBar().setBackgroundResource(R.color.colorPrimary);
                if (setToolBarDayIcon() != 0) {
                    setFullTitleBar().setNavigationIcon(setToolBarDayIcon());
                }
                setFullTitleBar().setTitleTextColor(getResources().getColor(R.color.toolbar_title_light_color));
            }
        }
        // The app bar is themed on its own, independent of the toolbar checks, so this also runs
        // in fullscreen mode.
        if (setAppBarLayout() != null) {
            if (IMReadApplication.darkTheme) {
                setAppBarLayout().setBackgroundResource(R.color.color_primary);
            } else {
                setAppBarLayout().setBackgroundResource(R.color.colorPrimary);
            }
        }
        // Runs last so the subclass sees bound views, the loading controller and the styled
        // toolbar.
        initView();
    }

    protected abstract void onThemeChange(boolean isDarkTheme);

    /**
     * 显示菜单
     */
    protected abstract int setMenuResId();

    /**
     * @return AppBarLayout
     */
    protected abstract AppBarLayout setAppBarLayout();

    /**
     * 定义数据返回结果点击键盘enter事件处理 子Activity使用
     *
     * @param v
     * @param actionId
     * @param event
     */
    public abstract void OnEditorActionEnter(TextView v, int actionId, KeyEvent event);

    /**
     * The network observer and the receiver are removed before super.onDestroy; the ButterKnife
     * bindings and the activity-list entry are released after it.
     */
    @Override
    protected void onDestroy() {
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
        unRegisterBoardCastReceiver();
        super.onDestroy();
        ButterKnife.unbind(this);
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // A positive id replaces the menu contents with that resource every time the menu is
        // prepared; 0 or less leaves the menu as it is.
        if (setMenuResId() > 0) {
            menu.clear();
            getMenuInflater().inflate(setMenuResId(), menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Mirrors onResume: pauses the analytics session and stops watching the brightness setting.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        getContentResolver().unregisterContentObserver(this.BrightnessMode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Registration is skipped when a receiver already exists, so repeated resumes don't
        // register twice; the receiver is not removed on pause, only in onDestroy.
        registerBoardCastReceiver();
        // Following the system clears this window's brightness override; otherwise the stored
        // reader brightness is applied to the window.
        if (ReaderThemeUtils.getBright().isFollow_system())
            BrightnessUtils.clearBrightness(this);
        else
            BrightnessUtils.setBrightness(this, ReaderThemeUtils.getBright().getBright());
        // Passing true also delivers changes on descendant URIs of the brightness setting.
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, this.BrightnessMode);

    }

    /**
     * Hides the soft keyboard through the decor view's window token; HIDE_NOT_ALWAYS leaves a
     * keyboard that was shown with SHOW_FORCED, and any exception is printed and swallowed.
     */
    public void hideInput() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * android 5.0以上使用 是否开启动画效果
     */
    protected abstract boolean isSetupWindowAnimations();

    /**
     * android 5.0以上使用
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected abstract void setupWindowAnimations();

    /**
     * On API 21 and above with window animations enabled, finishAfterTransition lets the exit
     * transition run before the activity closes; in every other case it finishes at once.
     */
    public void finshActivity() {
        if (Build.VERSION.SDK_INT >= 21) {
            if (isSetupWindowAnimations()) //api后设置了动画切换效果
                finishAfterTransition();
            else
                finish();
        } else {
            finish();
        }
    }

    /**
     * 控制显示loading(无网络、出错、空数据、加载中)
     */
    protected void toggleShowLoading(String msg) {
        // Depends on the controller built in onCreate; without a loading target view this throws.
        if (mVaryViewHelperController != null)
            mVaryViewHelperController.showLoading(msg);
        else
            throw new IllegalArgumentException("You must return a right target view for loading");
    }

    /**
     * 如果要显示loading效果---必须重写这个方法
     */
    protected abstract View getLoadingTargetView();

    /**
     * 加载视图回调
     */
    protected abstract LoadingViewCallBack getLoadingViewCallBack();

    /**
     * 关闭loading框
     */
    protected void toggleHideLoading() {
        // Restores the target view's own content in place of the loading, empty or error view.
        mVaryViewHelperController.restore();
    }

    /**
     * 显示空数据
     *
     * @param msg
     * @param imgText
     * @param emptyViewBtnListener
     */
    protected void toggleShowEmpty(String msg, String imgText, View.OnClickListener emptyViewBtnListener) {
        // Always uses the generic empty-data image and passes -1 as the empty view id.
        if (mVaryViewHelperController != null)
            mVaryViewHelperController.showError(R.mipmap.empty_data, msg, imgText, -1, emptyViewBtnListener);
        else
            throw new IllegalArgumentException("You must return a right target view for loading");
    }

    /**
     * 显示空数据
     *
     * @param type
     * @param msg
     * @param imgText
     * @param emptyViewBtnListener
     */
    protected void toggleShowEmpty(int type, String msg, String imgText, View.OnClickListener emptyViewBtnListener) {
        // Starts from the generic empty image; only CASE_INDEX values 2 and 3 replace it, and any
        // other value keeps it.
        int errorImg = R.mipmap.empty_data;
        if (mVaryViewHelperController != null) {
            // type 为 PageState 序号加一
            switch (PageStateSwitchMap.CASE_INDEX[type - 1]) {
                case 2:
                    errorImg = R.mipmap.msg_empty_data;
                    break;
                case 3:
                    errorImg = R.mipmap.search_empty_data;
                    break;
            }
            mVaryViewHelperController.showError(errorImg, msg, imgText, -1, emptyViewBtnListener);
        } else
            throw new IllegalArgumentException("You must return a right target view for loading");
    }

    /**
     * 显示空数据
     *
     * @param type
     * @param msg
     * @param imgText
     * @param emptyViewBtnListener
     */
    protected void toggleShowEmpty(int type, String msg, String imgText, int emptyView, View.OnClickListener emptyViewBtnListener) {
        // Same image choice as the four-argument overload, but forwards the caller's emptyView id
        // instead of -1.
        int errorImg = R.mipmap.empty_data;
        if (mVaryViewHelperController != null) {
            // type 为 PageState 序号加一
            switch (PageStateSwitchMap.CASE_INDEX[type - 1]) {
                case 2:
                    errorImg = R.mipmap.msg_empty_data;
                    break;
                case 3:
                    errorImg = R.mipmap.search_empty_data;
                    break;
            }
            mVaryViewHelperController.showError(errorImg, msg, imgText, emptyView, emptyViewBtnListener);
        } else
            throw new IllegalArgumentException("You must return a right target view for loading");
    }

    /**
     * 显示网络错误视图
     *
     * @param tryListener
     */
    protected void toggleNetworkError(View.OnClickListener tryListener) {
        // Shows the network-error image with a fixed retry message and button label; tryListener
        // handles the button.
        if (mVaryViewHelperController != null)
            mVaryViewHelperController.showError(R.mipmap.net_error, "网络遇到问题，请重试~", "重新加载", -1, tryListener);
        else
            throw new IllegalArgumentException("You must return a right target view for loading");
    }


    /*****************************广播处理************************************/

    protected abstract void actionEventBroadCast(int actionType, String params);
    /*****************************
     * event 以下处理
     ************************************/

    private ReceiveBroadCast receiveBroadCast;

    /**
     * events 处理
     */
    protected class ReceiveBroadCast extends BroadcastReceiver {
        /**
         * Holds the registering activity so each branch calls back into it.
         */
        final BaseActivity activity;

        public ReceiveBroadCast(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String actionName = intent.getAction();
            // The extra defaults to 0 and is only forwarded on comment success, as its decimal
            // string, for example "0" when absent.
            int achieve = intent.getIntExtra("achieve", 0);
            Logger.i("mira--actionName=" + actionName);
            // Each known action maps to one callback: mode constants for the first four app
            // events, literal codes 5 to 7 for like, comment success and message login, and 9, 11
            // and 10 for screen on, screen off and user present; an action matching no branch does
            // nothing.
            if (actionName.equals(AppConstants.themeChangeAction)) {//主题改变
                if (IMReadApplication.darkTheme) {
                    activity.getWindow().setBackgroundDrawableResource(R.drawable.windows_bg_dark);
                } else {
                    // In light mode the background comes from the theme's android:windowBackground
                    // attribute, and the TypedArray is recycled once the drawable is read.
                    TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
                    activity.getWindow().setBackgroundDrawable(a.getDrawable(0));
                    a.recycle();
                }
                // The subclass is told after the window background has already changed.
                activity.onThemeChange(IMReadApplication.darkTheme);
            } else if (actionName.equals(AppConstants.actionChangeAction)) {//action 发生变化
                activity.actionEventBroadCast(AppConstants.modeNone, null);
            } else if (actionName.equals(AppConstants.collectionAction)) {//收藏 改变
                activity.actionEventBroadCast(AppConstants.modeDouble, null);
            } else if (actionName.equals(AppConstants.refreshDataAction)) { //初始化数据成功
                // With an empty user token, the bookshelf request flag is stored as true before
                // the subclass handles the refresh.
                if (TextUtils.isEmpty(IMReadApplication.userModel.getToken())) {
                    SharedPreferencesUtil.putBoolean("BOOK_SHELF_REQUEST_FLAG", true);
                }
                activity.actionEventBroadCast(AppConstants.modeTriple, null);
            } else if (actionName.equals(AppConstants.loginSuccessAction)) { //登录成功
                activity.actionEventBroadCast(AppConstants.modeQuad, null);
            } else if (actionName.equals(AppConstants.adsPushAction)) {//广告 push 打开贴片广告
                // Shows a new BaseTopADUtils view on this activity instead of calling
                // actionEventBroadCast.
                new BaseTopADUtils(activity).showView();
            } else if (actionName.equals(AppConstants.zanAction)) {//点赞
                activity.actionEventBroadCast(5, null);
            } else if (actionName.equals(AppConstants.commentSuccessAction)) {//评论成功
                activity.actionEventBroadCast(6, String.valueOf(achieve));
            } else if (actionName.equals(AppConstants.msgLoginSuccessAction)) {//跳转消息的登录成功广播
                activity.actionEventBroadCast(7, null);
            } else if (actionName.endsWith(Intent.ACTION_SCREEN_ON)) { //屏幕点亮
                activity.actionEventBroadCast(9, null);
            } else if (actionName.endsWith(Intent.ACTION_SCREEN_OFF)) { //锁屏
                activity.actionEventBroadCast(11, null);
            } else if (actionName.endsWith(Intent.ACTION_USER_PRESENT)) { //解锁屏幕
                activity.actionEventBroadCast(10, null);
            }
        }
    }

    /**
     * 注册广播
     */
    public void registerBoardCastReceiver() {
        if (receiveBroadCast == null) {
            receiveBroadCast = new ReceiveBroadCast(this);
            IntentFilter myIntentFilter = new IntentFilter();
            // The filter lists all nine app actions handled in onReceive, plus connectivity and
            // the three screen actions.
            myIntentFilter.addAction(AppConstants.themeChangeAction);
            myIntentFilter.addAction(AppConstants.actionChangeAction);
            myIntentFilter.addAction(AppConstants.collectionAction);
            myIntentFilter.addAction(AppConstants.refreshDataAction);
            myIntentFilter.addAction(AppConstants.loginSuccessAction);//登录成功
            myIntentFilter.addAction(AppConstants.adsPushAction);//贴片广告
            myIntentFilter.addAction(AppConstants.zanAction);//点赞
            myIntentFilter.addAction(AppConstants.commentSuccessAction);//评论成功
            myIntentFilter.addAction(AppConstants.msgLoginSuccessAction);//登录成功 动作
            myIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); // 网络状态
            myIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
            myIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            myIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
            registerReceiver(receiveBroadCast, myIntentFilter);
        }
    }

    /**
     * 卸载广播
     */
    public void unRegisterBoardCastReceiver() {
        // Clearing the field makes a second call a no-op and lets a later
        // registerBoardCastReceiver register again.
        if (receiveBroadCast != null) {
            unregisterReceiver(receiveBroadCast);
            receiveBroadCast = null;
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every editor action goes to the subclass; returning false leaves the action unconsumed,
        // so the widget's default handling still runs.
        OnEditorActionEnter(v, actionId, event);
        return false;
    }

    /**
     * toolbar 导航图标
     */
    protected abstract int setToolBarDayIcon();

    /**
     * As with the day icon, 0 leaves the toolbar's navigation icon unchanged in dark theme.
     */
    protected abstract int setToolBarNightIcon();

    /**
     * isSetDefault clears the window override; otherwise, only when the reader follows the system,
     * the system value is stored, applied to this window and reported to onSystemBrightness,
     * reading it anew at each step; in any other case nothing changes.
     */
    final void UpdateSystemBrightness(boolean isSetDefault) {
        if (isSetDefault) {
            BrightnessUtils.clearBrightness(this);
        } else if (ReaderThemeUtils.getBright().isFollow_system()) {
            // 如果是跟随系统亮度
            ReaderThemeUtils.setBright(BrightnessUtils.getSystemBrightness());
            BrightnessUtils.setBrightness(this, BrightnessUtils.getSystemBrightness());
            onSystemBrightness(BrightnessUtils.getSystemBrightness());
        }
    }

    /**
     * Receives the same system brightness value that UpdateSystemBrightness just applied to the
     * window.
     */
    public abstract void onSystemBrightness(int brightValue);
}
