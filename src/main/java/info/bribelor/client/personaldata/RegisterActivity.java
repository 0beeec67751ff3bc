/*
 * Registration screen with an account field, a verification-code field and its request button, a
 * password field, a register button and an agreement link. initView builds a RegisterPresenterImpl
 * and gives it this activity as its RegisterView, the account field, and the three clickable
 * views. The RegisterView methods read the current field text when they are called and forward it
 * to the presenter. finishActivity sets RESULT_OK before closing, so a caller that started this
 * screen for a result sees success.
 */
package info.bribelor.client.personaldata;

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
import info.bribelor.client.personaldata.presenter.RegisterPresenter;
import info.bribelor.client.personaldata.presenter.impl.RegisterPresenterImpl;
import info.bribelor.client.personaldata.view.RegisterView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.ClientUtils;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.widget.MaterialEditText;

public class RegisterActivity extends IMreadActivity implements RegisterView{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.get_verification)
    TextView getVerification;
    @Bind(R.id.imregist_login)
    Button imregistLogin;
    @Bind(R.id.agreement)
    TextView agreement;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.imregist_edit_account)
    MaterialEditText imregistEditAccount;
    @Bind(R.id.imregist_edit_ver)
    MaterialEditText imregistEditVer;
    @Bind(R.id.imregist_edit_pwd)
    MaterialEditText imregistEditPwd;
    /**
     * Assigned only in initView; the RegisterView callbacks dereference it, so they must not run
     * before initView.
     */
    RegisterPresenter presenter;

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
        return R.layout.activity_register;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }

    /**
     * Tints the three edit fields first, then lets the presenter set up the account field and the
     * clicks of the verification button, register button and agreement link.
     */
    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.rd_login_register);
        ClientUtils.setEditThemeColor(this, imregistEditAccount);
        ClientUtils.setEditThemeColor(this, imregistEditPwd);
        ClientUtils.setEditThemeColor(this, imregistEditVer);

        presenter = new RegisterPresenterImpl(this, this);
        presenter.initEdittext(imregistEditAccount);
        presenter.initOnclick(getVerification, imregistLogin, agreement);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Branches on the global IMReadApplication.darkTheme flag, not on the isDarkTheme argument:
     * both the app bar and the toolbar get color_primary in dark mode and colorPrimary otherwise.
     */
    @Override
    protected void onThemeChange(boolean isDarkTheme) {
        if (IMReadApplication.darkTheme) {
            appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);
        } else {
            appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);
        }
    }

    @Override
    public void getVerificationData() {
        // The account text is read at call time, so the presenter gets whatever is typed when the
        // code is requested.
        presenter.getVerificationData(getVerification, imregistEditAccount.getText().toString());
    }

    @Override
    public void finishActivity() {
        // The result has to be set before finishing, or the starting activity would not receive
        // RESULT_OK.
        setResult(RESULT_OK);
        finshActivity();
    }

    @Override
    public void gotoRegister() {
        // Passes account, verification code and password to the presenter in that order, as
        // currently typed.
        presenter.gotoRegister(imregistEditAccount.getText().toString(), imregistEditVer.getText().toString(),imregistEditPwd.getText().toString());
    }

    @Override
    public void gotoAggrement() {
        // The bundle keys are plain strings and must match the ones WebViewActivity looks up;
        // intent_back is true.
        Bundle bundle = new Bundle();
        bundle.putString("intent_title", getResources().getString(R.string.user_agreement));
        bundle.putString("intent_url", ApiUrls.Aggrement_url());
        bundle.putBoolean("intent_back", true);
        Navigator.readyGo(this, WebViewActivity.class, bundle);
    }
}
