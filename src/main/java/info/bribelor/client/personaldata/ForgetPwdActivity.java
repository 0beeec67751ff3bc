/*
 * Screen for recovering a password: the user enters an account, a verification code and a new
 * password. initView colours the three edit fields and creates a ForgetPwdPresenterImpl with this
 * activity as both context and view. It then hands the presenter the account field and the three
 * clickable views. The ForgetPwdView methods read the current field text and forward it to the
 * presenter, or they open the agreement page. finishActivity reports RESULT_OK to whichever screen
 * started this one.
 */
package info.bribelor.client.personaldata;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.base.WebViewActivity;
import info.bribelor.client.personaldata.presenter.ForgetPwdPresenter;
import info.bribelor.client.personaldata.presenter.impl.ForgetPwdPresenterImpl;
import info.bribelor.client.personaldata.view.ForgetPwdView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.widget.MaterialEditText;

/**
 * 密码找回界面
 */
public class ForgetPwdActivity extends IMreadActivity implements ForgetPwdView{


    /**
     * 工具条
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * 获取验证码Button
     */
    @Bind(R.id.get_verification)
    TextView getVerification;


    /**
     * 下一步Button
     */
    @Bind(R.id.imforgetpwd_login)
    Button imforgetpwdLogin;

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
     * 账户号码
     */
    @Bind(R.id.imregist_edit_account)
    MaterialEditText imregistEditAccount;

    /**
     * 验证码
     */
    @Bind(R.id.imregist_edit_ver)
    MaterialEditText imregistEditVer;

    /**
     * 密码
     */
    @Bind(R.id.imregist_edit_pwd)
    MaterialEditText imregistEditPwd;

    /**
     * 找回密码的Presenter
     */
    ForgetPwdPresenter presenter;


    @Override
    protected void initView() {
        // getSupportActionBar is dereferenced without a check, so an action bar must exist by the
        // time initView runs. Every bound field is also used below, so binding must already have
        // happened.
        getSupportActionBar().setTitle(R.string.title_activity_forget_pwd);
        //初始化主题色
        ClientUtils.setEditThemeColor(this,imregistEditAccount);
        ClientUtils.setEditThemeColor(this,imregistEditPwd);
        ClientUtils.setEditThemeColor(this,imregistEditVer);
        // The presenter exists only from this point on, so the later click callbacks depend on
        // initView having run first.
        presenter=new ForgetPwdPresenterImpl(this,this);

        //初始化View
        presenter.initEdittext(imregistEditAccount);

        // Only the account field is given to initEdittext. The verification and password fields
        // are themed but get no presenter-side setup.
        presenter.initOnclick(getVerification,imforgetpwdLogin,agreement);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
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
        // The colour choice reads the application-wide darkTheme flag; the isNight argument is not
        // consulted.
        if (IMReadApplication.darkTheme) {
            appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);
        } else {
            appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);

        }
    }


    //下一步点击事件
    @Override
    public void gotoForgetPwd() {
        // All three values are read from the fields at the moment of the call. An empty field
        // arrives at the presenter as an empty string.
        presenter.gotoForgetPwd(imregistEditAccount.getText().toString(), imregistEditVer.getText().toString(),imregistEditPwd.getText().toString());
    }

    //获取验证码点击事件
    @Override
    public void getVerificationData() {
        // The verification TextView itself is passed along with the account text, which gives the
        // presenter access to that control.
        presenter.getVerificationData(getVerification,imregistEditAccount.getText().toString());
    }

    //结束Activity
    @Override
    public void finishActivity() {
        // The result must be set before finishing. The login screen starts this one with request
        // code 425 and completes its own login only on RESULT_OK. Without this call, the caller
        // sees no success.
        setResult(Activity.RESULT_OK);
        finshActivity();

    }

    //跳转至用户协议
    @Override
    public void gotoAggrement() {
        // intent_title, intent_url and intent_back are the extras WebViewActivity receives. The
        // login screen builds the same three for its agreement link.
        Bundle bundle = new Bundle();
        bundle.putString("intent_title", getResources().getString(R.string.user_agreement));
        bundle.putString("intent_url", ApiUrls.Aggrement_url());
        bundle.putBoolean("intent_back", true);
        Navigator.readyGo(this, WebViewActivity.class, bundle);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Leaving through the toolbar home item sets no result. The caller therefore gets the
        // default RESULT_CANCELED and does not finish its login.
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
