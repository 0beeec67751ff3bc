/*
 * Shows a China Mobile chapter order and the bound phone, and starts its payment by phone bill.
 * initView reads the extras and builds the presenter. Each onResume asks the presenter for the
 * bound phone, which arrives in initCMPayMent. That method fills the phone row and then asks for
 * the order, which arrives in initPayView. Clicks send the order to the presenter or open the
 * bind, unbind, recharge, login, register and agreement screens for a result.
 */
package info.bribelor.client.cmpay;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.base.WebViewActivity;
import info.bribelor.client.bean.cm.CMBindEntity;
import info.bribelor.client.bean.cm.CMIntentInfoEntity;
import info.bribelor.client.bean.cm.CMPayEntity;
import info.bribelor.client.cmpay.bind.CmPayPresenter;
import info.bribelor.client.cmpay.view.CmPayView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.CookieUtils;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.widget.dialog.CustomDialog;

/**
 * Pays chapters of a China Mobile book by phone bill. Extras: "intent_entity" (the chapter),
 * "intent_channel" (1 the chapters to download, 2 this chapter). Every return to the screen reads
 * the bound phone and the order again; a payment ends the screen with RESULT_OK.
 */
public class CMPayMentActivity extends IMreadActivity implements CmPayView, LoadingViewCallBack {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.appBarLayout) AppBarLayout appBarLayout;
    @Bind(R.id.pay_content) LinearLayout payContent;
    @Bind(R.id.book_name) TextView bookName;
    @Bind(R.id.book_msg) TextView bookMsg;
    @Bind(R.id.txt_maney) TextView txtManey;
    @Bind(R.id.pay_balance) TextView payBalance;
    @Bind(R.id.pay_phone) TextView payPhone;
    @Bind(R.id.pay_bind_phone) TextView payBindPhone;
    @Bind(R.id.pay_unbind_phone) TextView payUnbindPhone;
    @Bind(R.id.pay_recharge) TextView payRecharge;
    @Bind(R.id.pay_refresh) TextView payRefresh;
    @Bind(R.id.pay_switch_account) TextView paySwitchAccount;
    @Bind(R.id.pay_register) TextView payRegister;
    @Bind(R.id.pay_agreement) TextView payAgreement;
    @Bind(R.id.pay_quit_login) TextView payQuitLogin;
    @Bind(R.id.btn_to_pay) Button btnToPay;

    /**
     * Comes from the "intent_entity" extra and is given to the presenter. It supplies the book
     * name, the sourceid for binding, and the chapter count for channel 1.
     */
    CMIntentInfoEntity intentInfo;
    CmPayPresenter presenter;
    /**
     * This is 0 when the extra is missing. Only the value 1 changes what btn_to_pay sends.
     */
    int channel;
    /**
     * Holds the last answer to initCMPayMent, which may be null. The unbind click reads the phone
     * from it.
     */
    CMBindEntity bindEntity;
    /**
     * Stays null until initPayView gets an order, and while it is null the pay button does
     * nothing.
     */
    CMPayEntity payEntity;

    @Override
    protected int setLayoutResId() {
        return R.layout.pay_cm_payment;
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
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }

    /**
     * The loading and error states cover only the payment content, not the toolbar.
     */
    @Override
    protected View getLoadingTargetView() {
        return payContent;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle("话费支付");
        channel = getIntent().getIntExtra("intent_channel", 0);
        intentInfo = getIntent().getParcelableExtra("intent_entity");
        // Every onResume and most clicks use the presenter, so it must be built here, once, from
        // the extras.
        presenter = new CmPayPresenter(this, this, intentInfo, channel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back from any screen opened in onClick reloads
        // both the phone and the order.
        presenter.initCMPayMent(intentInfo);
    }

    @Override
    public void initCMPayMent(CMBindEntity bindEntity) {
        this.bindEntity = bindEntity;
        // A null entity and a bound phone of "" are both shown as unbound.
        String phone = bindEntity == null ? null : bindEntity.getBinderPhone();
        boolean bound = !TextUtils.isEmpty(phone);
        payPhone.setText(bound ? getString(R.string.cm_pay_telbund_have) + phone : getString(R.string.cm_pay_telbund_no));
        // Exactly one of the bind and unbind rows is visible, and which one follows bound.
        payBindPhone.setVisibility(bound ? View.GONE : View.VISIBLE);
        payUnbindPhone.setVisibility(bound ? View.VISIBLE : View.GONE);
        // A China Mobile session without an app login signs in to the app with that account.
        if ((IMReadApplication.userModel == null || TextUtils.isEmpty(IMReadApplication.userModel.getToken()))
                && !TextUtils.isEmpty(CookieUtils.getCookiePhone())) {
            // The sign-in runs on a new thread, off the main thread.
            new Thread(new BindThirdLoginRunnable(this)).start();
        }
        // The order is asked for only after the phone row is filled, so each phone read is
        // followed by an order read.
        presenter.getPayVo();
    }

    @Override
    public void initPayView(CMBindEntity bindEntity, CMPayEntity payEntity) {
        this.payEntity = payEntity;
        if (payEntity == null) {
            // A null order shows the error view, and its retry (onErrorCallBack) starts again from
            // the phone step.
            showError();
            return;
        }
        hideLoading();
        bookName.setText("《" + intentInfo.getBookName() + "》");
        // The chapter name is preferred, and getName() is used when it is null or empty.
        bookMsg.setText(TextUtils.isEmpty(payEntity.getChapterName()) ? payEntity.getName() : payEntity.getChapterName());
        txtManey.setText(payEntity.getBuyMsg());
        payBalance.setText(payEntity.getOrderMsg());
    }

    @OnClick({R.id.btn_to_pay, R.id.pay_recharge, R.id.pay_balance, R.id.pay_bind_phone, R.id.pay_unbind_phone,
            R.id.pay_refresh, R.id.pay_switch_account, R.id.pay_register, R.id.pay_agreement, R.id.pay_quit_login})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_to_pay:
                if (payEntity != null) {
                    // Channel 1 sends the download chapters of the extra as the count. Any other
                    // channel, for example 2 or a missing 0, sends "1", so only this chapter is
                    // paid.
                    presenter.payChapter(payEntity, channel == 1 ? intentInfo.getDownloadchapters() : "1", ApiUrls.DEFAULT_FIRM_NUM);
                }
                break;
            case R.id.pay_recharge:
            case R.id.pay_balance:
                // Both the recharge and balance rows open the recharge screen with request code
                // 1012.
                Navigator.readyGoForResult(this, CMPayReChargeActivity.class, 1012);
                break;
            case R.id.pay_bind_phone:
                bundle.putString("sourceid", intentInfo.getSourceid());
                bundle.putString("bundphone", "");
                Navigator.readyGoForResult(this, CMToTelBundingActivity.class, 1013, bundle);
                break;
            case R.id.pay_unbind_phone:
                bundle.putString("sourceid", intentInfo.getSourceid());
                // The unbind row is visible only when bindEntity had a non-empty phone, so
                // bindEntity is not null when this click arrives.
                bundle.putString("bundphone", bindEntity.getBinderPhone());
                Navigator.readyGoForResult(this, CMTelUnwrapActivty.class, 1014, bundle);
                break;
            case R.id.pay_refresh:
                // Rereads only the order, not the phone, behind the transparent loading dialog.
                showTransLoadingDialog();
                presenter.getPayVo();
                break;
            case R.id.pay_switch_account:
                bundle.putParcelable("intent_entity", intentInfo);
                // The login screen gets the same two extras this screen was started with.
                bundle.putInt("intent_channel", channel);
                Navigator.readyGoForResult(this, CMLoginActivity.class, 2000, bundle);
                break;
            case R.id.pay_register:
                Navigator.readyGoForResult(this, CMRegisterActivity.class, 1015);
                break;
            case R.id.pay_agreement:
                bundle.putString("intent_url", ApiUrls.MiguAgreement());
                bundle.putString("intent_title", getString(R.string.userxieyi));
                bundle.putBoolean("intent_back", true);
                // Request code 1012 is shared with the recharge screen.
                Navigator.readyGoForResult(this, WebViewActivity.class, 1012, bundle);
                break;
            case R.id.pay_quit_login:
                new CustomDialog.Builder(this).setTitle("退出登录").setMessage("退出中国移动账号？")
                        .setPositiveButton("确定", new QuitLoginClickListener(this))
                        .setNegativeButton("取消", null).create().show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onEmptyCallBack() {
    }

    @Override
    public void onErrorCallBack() {
        // A retry runs the whole chain again: phone first, then order.
        presenter.initCMPayMent(intentInfo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar back arrow ends the screen with RESULT_CANCELED.
            setResult(RESULT_CANCELED);
            finshActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
