/*
 * Login screen offering account-and-password login plus QQ, WeChat and Weibo sign-in, organised
 * around a ThirdPartyLoginPresenter. initView creates the SDK handles, wires the presenter to the
 * fields and clickable views, and configures the Weibo button. The LoginView callbacks either
 * forward field text and SDK handles to the presenter, or open the recovery, register or agreement
 * screens. Results come back through onActivityResult. A successful register (401) or recovery
 * (425) return ends in Loginfinish. Loginfinish returns RESULT_OK with a flag extra, submits
 * bookshelf data and resumes any intercepted action before closing.
 */
package info.bribelor.client.personaldata;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixlara.corelibrary.skin.widget.ImageButton;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.net.i;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.base.WebViewActivity;
import info.bribelor.client.personaldata.presenter.ThirdPartyLoginPresenter;
import info.bribelor.client.personaldata.view.LoginView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.BookShelfSync;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.login.LoginHelper;
import info.bribelor.client.util.logininterceptor.LoginCarrier;
import info.bribelor.client.widget.LoginButton;
import info.bribelor.client.widget.MaterialEditText;

/**
 * 登录界面
 */
public class IMreadLoginActivity extends IMreadActivity implements LoginView {


    /**
     * 工具条
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;


    /**
     * iMread登录按钮
     */
    @Bind(R.id.imlogin_login)
    Button imloginLogin;

    /**
     * iMread忘记密码
     */
    @Bind(R.id.imlogin_forget_pwd)
    TextView imloginForgetPwd;


    /**
     * 第三方登录——QQ
     */
    @Bind(R.id.bt_qq_login)
    LinearLayout btQqLogin;

    /**
     * 第三方登录——微信
     */
    @Bind(R.id.wechat)
    LinearLayout wechat;

    /**
     * 注册协议
     */
    @Bind(R.id.agreement)
    TextView agreement;


    /**
     * 精简ActionBar布局
     */
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    /**
     * 分组线
     */
    @Bind(R.id.linear_id)
    LinearLayout linearId;

    /**
     * 第三方登录——标签
     */
    @Bind(R.id.third_text)
    TextView thirdText;

    /**
     * 第三方登录——标签布局
     */
    @Bind(R.id.rel_id)
    RelativeLayout relId;

    /**
     * qq
     */
    @Bind(R.id.qq_img)
    ImageView qqImg;

    /**
     * 微信
     */
    @Bind(R.id.wechat_img)
    ImageView wechatImg;

    /**
     * 账户
     */
    @Bind(R.id.userEditText)
    MaterialEditText userEditText;

    /**
     * 密码
     */
    @Bind(R.id.pwdEditText)
    MaterialEditText pwdEditText;


    /**
     * 新浪
     */
    @Bind(R.id.sina_btn)
    LoginButton sina_btn;

    //登录的Presenter
    ThirdPartyLoginPresenter presenter;

    /**
     * qq对象
     */
    Tencent tencent;

    //微信对象
    private IWXAPI wxApi;

    //新浪对象
    private AuthInfo sinaAuthInfo;

    LoginHelper authHelper;

    //登录监听
    private LoginCarrier loginCarrier;

    //新浪回调监听
    private IMreadSinaAuthListener sinaAuthCallback=new IMreadSinaAuthListener(this);

    //新浪请求监听
    i sinaRequestListener=new IMreadSinaLoginListener(this);

    //记录点击事件
    ImageButton pendingButton;

    //新浪点击事件回调
    private View.OnClickListener sinaClickListener =new IMreadLoginImageButtonListener(this);

    //Qq登录
    IUiListener qqListener=new IMreadQqLoginListener(this);


    /**
     * Gives this screen a slide-in-from-bottom entrance.
     */
    @Override
    protected void setupWindowAnimations() {
        slideInBottom();
    }

    @Override
    protected void initView() {
        // wxApi is created and registered with the same app id before any WeChat login can use it.
        // The Tencent instance is built with the application context rather than the activity.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tencent = Tencent.createInstance(AppConstants.qqAppId, getApplicationContext());
        // The three provider icons are vector drawables loaded through VectorDrawableCompat, so
        // they render on platform versions without native vector support.
        qqImg.setImageDrawable(VectorDrawableCompat.create(getResources(),R.drawable.ic_qq,null));
        wechatImg.setImageDrawable(VectorDrawableCompat.create(getResources(),R.drawable.ic_wechat,null));
        sina_btn.setImageDrawable(VectorDrawableCompat.create(getResources(),R.drawable.ic_sina,null));
        // The presenter receives qqListener, so QQ callbacks it triggers and those replayed in
        // onActivityResult reach the same listener.
        presenter=new info.bribelor.client.personaldata.presenter.impl.ThirdPartyLoginPresenter(this,this,qqListener);

        presenter.initView(userEditText,pwdEditText);

        presenter.initOnclick(imloginLogin, btQqLogin, wechat, imloginForgetPwd, agreement);

        //初始化主题色
        ClientUtils.setEditThemeColor(this,userEditText);
        ClientUtils.setEditThemeColor(this,pwdEditText);

        //初始化新浪sdk

        sinaAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://auth.example/login/app?state=wb", "invitation_write");
        // Weibo login is driven by the button itself, which gets the auth info and the auth
        // callback. sinaClickListener is attached as an additional click handler.
        sina_btn.setWeiboAuthInfo(sinaAuthInfo, sinaAuthCallback);
        sina_btn.setExternalOnClickListener(sinaClickListener);
        // loginCarrier is null when the screen is opened without the INTERCEPTOR_INVOKER extra;
        // Loginfinish checks for that case.
        loginCarrier = getIntent().getParcelableExtra("INTERCEPTOR_INVOKER");   //获取LoginCarrier
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_imread_login;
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
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }


    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected void onThemeChange(boolean isNight) {
        if (IMReadApplication.darkTheme) {
            appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);
        } else {
            appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);
        }
    }

    @Override
    public void gotoImLogin() {
        // Both values are read at call time; empty fields pass through as empty strings.
        presenter.gotoImLogin(userEditText.getText().toString(), pwdEditText.getText().toString());
    }

    @Override
    public void gotoQqLogin() {
        // Clearing pendingButton before a non-Weibo flow makes onActivityResult send the coming
        // result through its request-code switch. Otherwise it would go to a previously recorded
        // button.
        pendingButton = null;
        presenter.gotoQqLogin(tencent);
    }

    @Override
    public void gotoWechatLogin() {
        pendingButton = null;
        presenter.gotoWechatLogin(wxApi);
    }

    @Override
    public void gotoForgetPwd() {
        pendingButton = null;
        // Request code 425 is matched in onActivityResult, where a RESULT_OK from the recovery
        // screen completes login on this screen.
        Navigator.readyGoForResult(this, ForgetPwdActivity.class,425);
    }

    @Override
    public void gotoAggrement() {
        // Opens the user agreement in WebViewActivity with the same three extras the recovery
        // screen uses.
        Bundle bundle = new Bundle();
        bundle.putString("intent_title", getResources().getString(R.string.user_agreement));
        bundle.putString("intent_url", ApiUrls.Aggrement_url());
        bundle.putBoolean("intent_back", true);
        Navigator.readyGo(this, WebViewActivity.class, bundle);
    }

    @Override
    public void showResgistericon() {
        // The menu variant follows the global darkTheme flag.
        if (IMReadApplication.darkTheme) {
            toolbar.inflateMenu(R.menu.menu_register_night);
        } else {
            toolbar.inflateMenu(R.menu.menu_register);
        }
        // The register item starts RegisterActivity for request 401. Every item click returns
        // true, so any item is reported as handled, even one that is not the register item.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_register) {
                    pendingButton = null;
                    Navigator.readyGoForResult(IMreadLoginActivity.this, RegisterActivity.class, 401);
                }
                return true;
            }
        });
    }

    @Override
    public void Loginfinish() {
        // hideInput and setResult run before the bookshelf sync and any intercepted action, and
        // finshActivity comes last. This order lets the caller receive RESULT_OK with flag 1002.
        hideInput();
        Intent intent=new Intent();
        intent.putExtra("flag",1002);
        setResult(RESULT_OK,intent);
        BookShelfSync.SubmitData(this);
        if(loginCarrier!=null){
            // Runs the action that was intercepted for login, and only when this screen was opened
            // with a LoginCarrier.
            loginCarrier.invoke(this);
        }
        finshActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key is consumed and does nothing here; every other key falls through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected int setMenuResId() {
        // Picks the night or day register menu using the same flag that showResgistericon uses.
        return IMReadApplication.darkTheme ? R.menu.menu_register_night : R.menu.menu_register;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaving through the toolbar home item reports RESULT_CANCELED before finishing,
                // matching onBackPressed.
                setResult(RESULT_CANCELED);
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finshActivity();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Results go to the pending button when it is a LoginButton. Otherwise they are dispatched by
     * request code, and in that branch only is super.onActivityResult called afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SSO 授权回调
       if(pendingButton!=null&&pendingButton instanceof LoginButton){
           ((LoginButton) pendingButton).onActivityResult(requestCode, resultCode, data);
       }else{
           // Example: returning from RegisterActivity with RESULT_OK arrives as requestCode 401
           // and calls Loginfinish, while a cancelled return does nothing. 425 behaves the same
           // way for the recovery screen.
           switch (requestCode) {

               case 401:
                   if (resultCode == RESULT_OK) {
                       Loginfinish();
                   }
                   break;
               case 425:
                   if (resultCode == RESULT_OK) {
                       Loginfinish();
                   }
                   break;
                   /**
                    * qq
                    */
               case 10100:
                   // For request code 10100, the data is passed to Tencent.handleResultData only
                   // when the result code is 10101.
                   if (resultCode == 10101) {
                       com.tencent.tauth.Tencent.handleResultData(data, qqListener);
                   }
                   break;
               case 10102:
                   // For request code 10102 with result code 10101, the presenter refreshes the QQ
                   // user info and a success toast is shown.
                   if (resultCode == 10101) {
                       presenter.updateQqUserInfo();
                       ToastUtils.showToast("登录成功");
                   }
                   break;
               default:

                   // Any unmatched request code, including ones this activity did not start
                   // itself, is offered to the Tencent SDK with qqListener.
                   com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data,
                           qqListener);
                   break;
           }
           super.onActivityResult(requestCode, resultCode, data);
       }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared AppConstants.sdkFlag after the base class's destroy handling,
        // whichever way the screen was closed.
        AppConstants.sdkFlag = false;
    }


}
