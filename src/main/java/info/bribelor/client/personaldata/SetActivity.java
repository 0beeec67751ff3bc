/*
 * Settings screen with rows for account binding, password change, update check, cache clearing,
 * lock-screen time, about and sign-out. The generated binder fills the view fields and routes row
 * clicks to the package-private handlers below. initView builds the lock-screen dialog and shows
 * the cache size. showTime, the TimeDisplay callback, stores a chosen keep type and updates its
 * label, and dismissLodingDialog closes the loading dialog that check() opens. onResume shows or
 * hides the sign-out row based on the current login token.
 */
package info.bribelor.client.personaldata;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.cmpay.content.ContentRequest;
import info.bribelor.client.personaldata.presenter.TimeDisplay;
import info.bribelor.client.personaldata.view.EmptyView;
import info.bribelor.client.util.CacheManager;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.LoadingDialogListener;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.UpdateChecker;
import info.bribelor.client.util.UserSessionHelper;
import info.bribelor.client.widget.dialog.CustomDialog;
import info.bribelor.client.widget.dialog.LockScreenTimeDialog;

import com.ixlara.corelibrary.log.Logger;

public class SetActivity extends IMreadActivity implements EmptyView, TimeDisplay, LoadingDialogListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.account_bind_rel)
    RelativeLayout accountBindRel;
    @Bind(R.id.modify_pwd_rel)
    RelativeLayout modifyPwdRel;
    @Bind(R.id.check_version_rel)
    RelativeLayout checkVersionRel;
    @Bind(R.id.clear_cache)
    RelativeLayout clearCache;
    @Bind(R.id.about_rel)
    RelativeLayout aboutRel;
    @Bind(R.id.cancel_rel)
    RelativeLayout cancelRel;
    @Bind(R.id.content)
    LinearLayout content;
    @Bind(R.id.login_out_ll)
    LinearLayout loginOutLl;
    @Bind(R.id.lock_screen_info)
    TextView lockScreenInfo;
    @Bind(R.id.cache_info)
    TextView cacheInfo;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    ContentRequest contentRequest;
    /**
     * Built once in initView and only shown by lockScreen(), so lockScreen() depends on initView
     * having run.
     */
    private LockScreenTimeDialog lockScreenDialog;

    /**
     * Acts only when UserSessionHelper.isFastClick() returns true; SetCacheSizeCallback is handed
     * this activity.
     */
    @OnClick(R.id.clear_cache)
    void ClearCache() {
        if (UserSessionHelper.isFastClick()) {
            CacheManager.Clear(new SetCacheSizeCallback(this));
        }
    }

    @OnClick(R.id.about_rel)
    void about() {
        if (UserSessionHelper.isFastClick())
            Navigator.readyGo(this, AboutUsActivity.class);
    }

    /**
     * Without a token in IMReadApplication.userModel, this shows a "please log in first" toast and
     * opens IMreadLoginActivity; otherwise it opens BindAccountActivity. modify() follows the same
     * rule.
     */
    @OnClick(R.id.account_bind_rel)
    void bind() {
        if (TextUtils.isEmpty(IMReadApplication.userModel.getToken())) {
            com.ixlara.corelibrary.utils.ToastUtils.showToast("请先登录");
            Navigator.readyGo(this, IMreadLoginActivity.class);
        } else {
            Navigator.readyGo(this, BindAccountActivity.class);
        }
    }

    /**
     * Builds a non-cancelable sign-out confirmation; the negative button has no listener, and the
     * positive one runs ClearCacheDialogListener with this activity.
     */
    @OnClick(R.id.cancel_rel)
    void cancel() {
        new CustomDialog.Builder(this)
                .setTitle("要退出星火阅读账号吗？")
                .setCancelable(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new ClearCacheDialogListener(this))
                .create()
                .show();
    }

    /**
     * The loading dialog opens first; this activity is UpdateChecker's LoadingDialogListener, and
     * dismissLodingDialog hides that dialog again.
     */
    @OnClick(R.id.check_version_rel)
    void check() {
        showTransLoadingDialog();
        new UpdateChecker(this, this).checkUpdate(this);
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_set;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_close_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_close_dark;
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.set);
        contentRequest = new ContentRequest(this);
        lockScreenDialog = new LockScreenTimeDialog(this, this, null);
        lockScreenDialog.initLockScreenTime(ClientUtils.getScreenKeepType(), false);
        // cacheInfo starts with CacheManager's current size string.
        cacheInfo.setText(CacheManager.getInstance().getCacheSize());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logs each selected item at error level; the home button closes the screen, and anything
        // else goes to the base class.
        Logger.e("item:" + item.getTitle());
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void readHobbySuccess() {
    }

    public void showReadHobbyInfo(String hobbyInfo) {
    }

    @OnClick(R.id.modify_pwd_rel)
    void modify() {
        if (TextUtils.isEmpty(IMReadApplication.userModel.getToken())) {
            com.ixlara.corelibrary.utils.ToastUtils.showToast("请先登录");
            Navigator.readyGo(this, IMreadLoginActivity.class);
        } else {
            Navigator.readyGo(this, ChangePwdActivity.class);
        }
    }

    @OnClick(R.id.lock_screen_rel)
    void lockScreen() {
        lockScreenDialog.show();
    }

    @Override
    protected void setupWindowAnimations() {
        slideInBottom();
    }

    @Override
    public void dismissLodingDialog() {
        hideTransLoadingDialog();
    }

    @Override
    protected View getLoadingTargetView() {
        return content;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // && binds before ||, so this reads (loginOutLl != null && userModel == null) || token
        // empty. The sign-out row is hidden when there is no user model or no token and shown
        // otherwise, and the check is repeated on every resume.
        if (loginOutLl != null && IMReadApplication.userModel == null ||
                (TextUtils.isEmpty(IMReadApplication.userModel.getToken()))) {
            loginOutLl.setVisibility(View.GONE);
        } else {
            loginOutLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTime(int keepType, String timeText) {
        ClientUtils.setScreenKeepType(keepType);
        lockScreenInfo.setText(timeText);
    }
}
