/*
 * Shared base activity that fills in the hooks of BasePermissionActivity with zero, false, null or
 * empty defaults and gives every ReaderView callback an empty body, so a subclass overrides only
 * what it uses. Loading, error and empty states reach the inherited toggle methods only when a
 * subclass supplies a loading target view, and refresh spinners stop only when it supplies a
 * SwipeToLoadLayout. One lazily created transparent loading dialog lives in a field and is
 * dismissed on pause and on destroy. A permission denial that arrives soon after the stored click
 * time opens a dialog whose settings choice leads to a vendor-specific or generic app settings
 * screen.
 */
package info.bribelor.client.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.transition.Explode;
import android.transition.Fade;
import android.transition.Slide;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.widget.LoadingDialog;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import info.bribelor.client.action.AppConstants;
import info.bribelor.client.bean.BlockEntity;
import info.bribelor.client.bean.CatalogEntity;
import info.bribelor.client.bean.ContentEntity;

/**
 * @类描述 : 所有Activity的基类
 */
public abstract class IMreadActivity extends BasePermissionActivity implements ReaderView {
    //权限点击的时间
    public long permission_click_time = 0;
    /**
     * 加载对话框
     */
    private LoadingDialog transDialog;
    /**
     * 窗口动画时长(毫秒)
     */
    private int windowsAnimTimes = 250;
    /**
     * 主界面的全路径名
     */
    private final String main_activity = "info.bribelor.client.main.MainActivity";


    /**
     * Only logs the event code, so a subclass that must react to broadcast actions has to override
     * this.
     */
    @Override
    public void actionEventBroadCast(int actionEvent, String message) {
        Logger.i("sun---actionEvent=" + actionEvent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isSetupWindowAnimations() {
        return true;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void setupWindowAnimations() {
        // Entering plays an explode and going back plays a fade, each lasting windowsAnimTimes
        // (250 ms); the TargetApi annotation only silences lint and does not stop these API 21
        // calls on older devices.
        Explode explode = new Explode();
        explode.setDuration(windowsAnimTimes);
        Fade fade = new Fade();
        fade.setDuration(windowsAnimTimes);
        getWindow().setEnterTransition(explode);
        getWindow().setReturnTransition(fade);
    }

    /**
     * 从底部滑入的窗口动画
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void slideInBottom() {
        // The enter transition here slides in from the bottom edge; calling this after
        // setupWindowAnimations replaces the explode, because both set the same window enter
        // transition.
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.BOTTOM);
        slide.setDuration(windowsAnimTimes);
        getWindow().setEnterTransition(slide);
        Fade fade = new Fade();
        fade.setDuration(windowsAnimTimes);
        getWindow().setReturnTransition(fade);
    }

    /**
     * The hooks from here to setToolBarNightIcon return 0, false or null, and the methods in this
     * class that test getLoadingTargetView or setSwipeToLoadLayout do nothing until a subclass
     * overrides those two.
     */
    @Override
    protected int setMenuResId() {
        return 0;
    }

    @Override
    protected void onThemeChange(boolean isNight) {

    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return null;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return null;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected int setToolBarDayIcon() {
        return 0;
    }

    @Override
    protected int setToolBarNightIcon() {
        return 0;
    }

    @Override
    protected void onPermissionGranted(boolean showTag) {
    }

    @Override
    protected void onSystemSettingCheck(boolean showTag) {

    }

    @Override
    protected void onPermissionSDCardGranted(boolean showTag) {

    }


    @Override
    public void showLoading(String message) {
        // getLoadingTargetView returns null in this class, so the loading view is toggled only in
        // subclasses that override it; otherwise this call does nothing.
        if (getLoadingTargetView() != null) {
            toggleShowLoading(message);
        }
    }

    @Override
    protected boolean checkPermission() {
        return false;
    }
    /**
     * Requests only the phone-state permission, with request code 1, and only when it is not
     * already granted; the answer arrives in onRequestPermissionsResult.
     */
    public void checkPermissions() {
        Logger.e("checkSelfPermission init");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            Logger.e("start get requestPermissions");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }


    @Override
    public void showTransLoadingDialog() {
        // The dialog is created on first use and then reused, and the isShowing check keeps a
        // second call from showing it twice.
        if (transDialog == null) {
            transDialog = new LoadingDialog(this);
        }
        if (!transDialog.isShowing()) {
            transDialog.show();
        }
    }

    @Override
    public void hideTransLoadingDialog() {
        // Does nothing when no dialog was ever created, so onPause and onDestroy can call it
        // unconditionally.
        if (transDialog != null) {
            transDialog.dismiss();
        }
    }

    @Override
    public boolean isTransDialogShow() {
        return transDialog != null && transDialog.isShowing();
    }

    /**
     * Stops both the refresh and the load-more spinners so a failed or empty load does not leave
     * an indicator running; a null layout is ignored.
     */
    private void hideSwipeLayout(SwipeToLoadLayout swipeToLoadLayout) {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void showError() {
        // The error view gets a retry listener bound to this activity, and the swipe spinners are
        // stopped even when no loading target view exists.
        if (getLoadingTargetView() != null) {
            toggleNetworkError(new ActivityErrorClickListener(this));
        }
        hideSwipeLayout(setSwipeToLoadLayout());
    }

    @Override
    public void showEmpty(String title, String hint, int codeOrAlpha) {
        if (getLoadingTargetView() != null) {
            // The four showEmpty overloads differ only in whether a page type and code are passed
            // and in which listener class is attached; this one fixes the type to
            // PageState.EMPTY_DATA.
            toggleShowEmpty(PageState.EMPTY_DATA, title, hint, codeOrAlpha, new ActivityEmptyTapListener(this));
        }
        hideSwipeLayout(setSwipeToLoadLayout());
    }

    @Override
    public void showEmpty(int type, String title, String hint) {
        if (getLoadingTargetView() != null) {
            toggleShowEmpty(type, title, hint, new ActivityEmptyPressListener(this));
        }
        hideSwipeLayout(setSwipeToLoadLayout());
    }

    @Override
    public void showEmpty(int type, String title, String hint, int codeOrAlpha) {
        if (getLoadingTargetView() != null) {
            toggleShowEmpty(type, title, hint, codeOrAlpha, new ActivityEmptyActionListener(this));
        }
        hideSwipeLayout(setSwipeToLoadLayout());
    }

    @Override
    public void showEmpty(String title, String hint) {
        if (getLoadingTargetView() != null) {
            toggleShowEmpty(title, hint, new ActivityEmptyClickListener(this));
        }
        hideSwipeLayout(setSwipeToLoadLayout());
    }


    @Override
    public void hideLoading() {
        if (getLoadingTargetView() != null) {
            toggleHideLoading();
        }
    }

    /**
     * @说明 :跳转应用权限设置界面或者信息界面
     */
    private void gotoAppDetailSetting() {
        // The two SDK branches cover every version: 9 and above open the system app-details page
        // for this package, while older versions target the settings app's installed-app screen by
        // class name. An exception from startActivity is not caught here and goes back to the
        // caller.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    /**
     * 华为手机权限设置
     */
    private void gotoHuaweiPermission() {
        // Launches a vendor permission manager by explicit component; if it is absent,
        // startActivity throws and the generic app-details screen opens instead.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//huawei
            intent.setComponent(comp);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            gotoAppDetailSetting();
        }
    }

    /**
     * 小米手机权限设置
     */
    private void gotoMiuiPermission() {
        // Passes this app's package in the "extra_pkgname" extra to the vendor permission editor,
        // and opens the app-details screen when the launch throws.
        Intent i = new Intent("miui.intent.action.APP_PERM_EDITOR");
        ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        i.setComponent(componentName);
        i.putExtra("extra_pkgname", getPackageName());
        try {
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            gotoAppDetailSetting();
        }
    }

    /**
     * 魅族手机权限设置
     */
    private void gotoMeizuPermission() {
        // Launches by implicit action with the default category added; any launch exception falls
        // back to the app-details screen.
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", "info.bribelor.client");
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            gotoAppDetailSetting();
        }
    }

    /**
     * 手机权限设置
     */
    final void gotoPermissionSetting() {
        // Build.MANUFACTURER is matched exactly and case-sensitively, so a value that differs only
        // in case takes the generic branch. Only that branch catches a failure and shows a toast,
        // because each vendor method already falls back on its own.
        String manufacturer = Build.MANUFACTURER;
        Logger.i("manufacturer:" + manufacturer);
        if (manufacturer.equals("Xiaomi")) {
            gotoMiuiPermission();
        } else if (manufacturer.equals("HUAWEI")) {
            gotoHuaweiPermission();
        } else if (manufacturer.equals("Meizu")) {
            gotoMeizuPermission();
        } else {
            try {
                gotoAppDetailSetting();
            } catch (Exception e) {
                ToastUtils.showToast("请手动去设置界面设置权限");
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Both loading indicators are removed before super.onDestroy so that no dialog stays
        // attached to the finishing window.
        hideLoading();
        hideTransLoadingDialog();
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        // The test uses the exact runtime class name, so a subclass of the login activity would
        // still have its dialog hidden here.
        if (!getClass().getName().equals("info.bribelor.client.personaldata.IMreadLoginActivity")) {
            hideTransLoadingDialog();//登录界面不在此处隐藏加载框
        }
        super.onPause();
    }

    @Override
    public void onStyleItemClick(int blockIndex, int blocViewIndex, int blockViewType, ContentEntity viewItem, View itemView) {

    }

    @Override
    public void onDeleteItemClick(String bookTag) {

    }

    @Override
    public void OnEditorActionEnter(TextView view, int actionId, KeyEvent event) {

    }

    @Override
    public void onStyleTitleClick(int blockIndex, BlockEntity viewBlock) {

    }

    @Override
    public void onCustomLongClick(String moduleIdentifier, String paramsString) {
    }

    @Override
    public void onCustomClick(String moduleIdentifier, String paramsString) {
    }

    @Override
    public void onChapterItemClick(CatalogEntity chapter) {

    }

    @Override
    public void onSystemBrightness(int value) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.e("onActivityResult :" + requestCode + "      resultCode:" + resultCode);
        // Only request code 442 is handled: on RESULT_OK every activity except the main one
        // broadcasts the refresh action and finishes itself; any other code or result goes
        // straight to super.
        switch (requestCode) {
            case 442:
                if (resultCode == RESULT_OK) {
                    if (!getClass().getName().equals(main_activity)) {//如果是主界面登录的话不刷新当前页
                        sendBroadcast(new Intent(AppConstants.refreshDataAction));
                        finshActivity();
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request codes and permission names are only logged; the grant check below stops at the
        // first denied entry.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.e("PermissionsResult requestCode:" + requestCode);
        for (int i = 0; i < permissions.length; i++) {
            Logger.e("PermissionsResult permission:" + permissions[i]);
        }

        boolean allGranted = true;
        for (int grantResult : grantResults) {
            Logger.e("PermissionsResult grantResult:" + grantResult);
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        // The settings dialog appears only for a denial that arrives less than 500 ms after
        // permission_click_time. For example, a click stored at 10,000 ms and a result at 10,300
        // ms gives 300 < 500 and shows it, while a result at 10,600 ms does not. An empty
        // grantResults array counts as all granted.
        if (!allGranted && (System.currentTimeMillis() - permission_click_time) < 500) {
            Logger.e("goto setting view");
            showExitOrCheck(requestCode);
        }
    }


    public void showExitOrCheck(final int requestCode) {
        String permission;
        // Request code 2 selects the storage wording; every other code, including the 1 used by
        // checkPermissions, selects the phone-state wording.
        if (requestCode == 2) {
            permission = "读写手机存储";
        } else {
            permission = "获取手机状态";
        }
        // Back presses cannot dismiss this dialog, so the user must pick a button: the negative
        // button goes through PermissionSettingsDialogListener and the positive one through
        // ExitDialogListener.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage("请在权限设置界面允许" + permission + "，以正常使用星火阅读")
                .setCancelable(false)
                .setNegativeButton("去设置", new PermissionSettingsDialogListener(this))
                .setPositiveButton("取消", new ExitDialogListener(this))
                .create();
        dialog.show();
    }
}
