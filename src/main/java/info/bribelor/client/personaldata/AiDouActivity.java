/*
 * Recharge screen for the 爱豆 balance. It shows the current balance, passes the products to
 * AIdouFragment and starts one of three payment routes, chosen by payType in btnPay. onResume asks
 * PayPresenterImpl for data until showDataList has run once. Phone payment runs PayPhoneActivity
 * for a result with request code 10017; an OK result either closes the screen or reloads. For
 * WeChat, the order is requested from the presenter, orders arrive in payOrder and go back through
 * weChatData, and returnWeChatPayData turns the reply into a signed PayReq that is sent to the
 * WeChat app.
 */
package info.bribelor.client.personaldata;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.AppUtils;
import com.ixlara.corelibrary.utils.EncryptUtil;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import info.bribelor.client.IMReadApplication;
import info.bribelor.client.R;
import info.bribelor.client.base.IMreadActivity;
import info.bribelor.client.personaldata.fragment.AIdouFragment;
import info.bribelor.client.personaldata.model.NewAidouModel;
import info.bribelor.client.personaldata.model.WxPayOrder;
import info.bribelor.client.personaldata.presenter.PayPresenter;
import info.bribelor.client.personaldata.presenter.impl.PayPresenterImpl;
import info.bribelor.client.personaldata.view.PayAiDouView;
import info.bribelor.client.util.Navigator;
import info.bribelor.client.util.PreferenceUtils;
import info.bribelor.client.wxapi.WXPayEntryActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/*
 * 爱豆充值
 */
public class AiDouActivity extends IMreadActivity implements PayAiDouView {
    private String TAG = "AiDouActivity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.aidou_title)
    TextView aidouTitle;
    @Bind(R.id.aidou_rel)
    RelativeLayout aidouRel;
    @Bind(R.id.aidou_text)
    TextView aidouText;
    @Bind(R.id.aidou_imagview_little)
    ImageView aidouImagviewLittle;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.store_view_pager)
    ViewPager storeViewPager;
    @Bind(R.id.aidou_phone_kefu)
    TextView aidouPhoneKefu;
    @Bind(R.id.aidou_yun)
    ImageView aidouYun;
    private List<NewAidouModel.SuccessBean.ContentBean> contentList = new ArrayList<>();

    private IWXAPI wxApi;
    /**
     * -1 means that no price is chosen; for payType 3, btnPay compares its aidou argument against
     * this value.
     */
    private int selectedPriceIndex = -1;
    private int initialPriceIndex = selectedPriceIndex;
    PayPresenter presenter;
    /**
     * Trade number of the latest WeChat order, set in payOrder.
     */
    String outTradeNo = "";
    /**
     * Set to true by the first showDataList and never reset, so onResume reloads only until data
     * has arrived once.
     */
    private boolean dataLoaded = false;
    /**
     * The launching intent's Action extra. It is null when the extra is absent, and
     * onActivityResult handles that as a separate case.
     */
    String action = "";

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected View getLoadingTargetView() {
        return storeViewPager;
    }

    @Override
    protected int setMenuResId() {
        return IMReadApplication.darkTheme ? R.menu.menu_particluar_night : R.menu.menu_particular_day;
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.user_pay_detail);
        action = getIntent().getStringExtra("Action");
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (IMReadApplication.darkTheme) {
            aidouImagviewLittle.setBackgroundResource(R.mipmap.aidou_yue);
            aidouYun.setBackgroundResource(R.mipmap.yun_ye);
        } else {
            aidouYun.setBackgroundResource(R.mipmap.yun);
            aidouImagviewLittle.setBackgroundResource(R.mipmap.aidou_yue);
        }
        presenter = new PayPresenterImpl(this, AiDouActivity.this);
        // Opens PerticularActivity or BoughtActivity; true is returned for every item, so no click
        // falls through.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_particular:
                        Navigator.readyGo(AiDouActivity.this, PerticularActivity.class);
                        break;
                    case R.id.action_bought:
                        Navigator.readyGo(AiDouActivity.this, BoughtActivity.class);
                        break;
                }
                return true;
            }
        });
        String kefu_phone = PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.KEY_SERVICE_PHONE);
        aidouPhoneKefu.setText("如遇支付问题请联系" + kefu_phone);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key is consumed so it cannot open the options menu; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void showDataList(final List<NewAidouModel.SuccessBean.ContentBean> contentBeanList, int amount) {
        if (contentList != null) {
            contentList.clear();
        }
        dataLoaded = true;
        // amount is in hundredths: 1250 becomes 12.5 and 1200 becomes 12, because the 0.## pattern
        // drops trailing zeros.
        double aidouText2 = Double.valueOf(amount);
        DecimalFormat df = new DecimalFormat("0.##");
        aidouText.setText(df.format(aidouText2 / 100));
        // The product list is shown by the AIdouFragment in fragment_recharge; if that fragment is
        // missing or of another type, the list is not shown.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_recharge);
        Logger.e("showNewsView:" + fragment);
        if (fragment != null && fragment instanceof AIdouFragment) {
            ((AIdouFragment) fragment).initData(contentBeanList, AiDouActivity.this);
        }

    }

    @Override
    public void selectPrice(int index, int aidou) {
    }

    @Override
    public void payOrder(WxPayOrder payOrder) {
        outTradeNo = payOrder.getOut_trade_no();
        presenter.weChatData(payOrder);
    }


    @Override
    public void returnWeChatPayData(Object datas) {
        try {
            String xmlStringResult = datas.toString();
            // The reply's characters are encoded as ISO-8859-1 bytes and then decoded again with
            // the platform default charset.
            xmlStringResult = new String(xmlStringResult.getBytes("ISO-8859-1"));
            // The offsets 22 and 20 are the lengths of the opening markers, so each substring
            // starts right after <![CDATA[. A missing marker makes indexOf return -1 and substring
            // throw, and the catch turns that into a toast.
            String return_code = xmlStringResult.substring(xmlStringResult.indexOf("<return_code><![CDATA[") + 22, xmlStringResult.indexOf("]]></return_code>"));
            // Any return_code other than SUCCESS leaves the method without sending a request.
            if (return_code.equals("SUCCESS")) {
                String prepay_id = xmlStringResult.substring(xmlStringResult.indexOf("<prepay_id><![CDATA[") + 20, xmlStringResult.indexOf("]]></prepay_id>"));
                PayReq req = new PayReq();
                // A random nonce from genRandomNum(32) and the time in whole seconds (12345678 ms
                // gives 12345) go into both the signature and the request.
                String noncestr = "" + EncryptUtil.genRandomNum(32);
                String timestamp = "" + System.currentTimeMillis() / 1000l;
                //签名
                TreeMap<String, String> treeMap = new TreeMap<String, String>();
                treeMap.put("appid", "YOUR_WECHAT_APP_ID");
                treeMap.put("partnerid", "YOUR_WECHAT_MCH_ID");
                treeMap.put("noncestr", noncestr);
                treeMap.put("timestamp", timestamp);
                treeMap.put("package", "Sign=WXPay");
                treeMap.put("prepayid", prepay_id);
                String temp = "";
                // TreeMap iterates its keys in ascending order, giving appid, noncestr, package,
                // partnerid, prepayid, timestamp, which is the sorted order the signature string
                // uses; each pair is joined as key=value&.
                for (Object key : treeMap.keySet()) {
                    temp += key + "=" + treeMap.get(key) + "&";
                }
                if (temp.endsWith("&")) {
                    temp = temp.substring(0, temp.length() - 1);
                }
                // After the trailing & is removed, the API key is appended as &key=..., and the
                // uppercased MD5 of the whole string becomes sign.
                temp += "&key=" + "YOUR_WECHAT_API_KEY";
                String sign = EncryptUtil.md5(temp).toUpperCase();

                // These fields must carry exactly the values signed above, or the signature will
                // not match.
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = "YOUR_WECHAT_MCH_ID";
                req.prepayId = prepay_id;
                req.nonceStr = noncestr;
                req.timeStamp = timestamp;
                req.packageValue = "Sign=WXPay";
                req.sign = sign;
                // The loading dialog is hidden only after the request is handed to WeChat.
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                wxApi.sendReq(req);
                hideTransLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideTransLoadingDialog();
            ToastUtils.showToast("请求异常，请稍后再试");
            Logger.i("kai请求异常" + e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume until the first showDataList sets dataLoaded.
        if (!dataLoaded && presenter != null) {
            presenter.loadData("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 10017 is the request code btnPay uses when it starts PayPhoneActivity.
            case 10017:
                if (resultCode == RESULT_OK) {
                    // When an Action extra is present, only one containing IMPAYMENT closes this
                    // screen; any other action does nothing.
                    if (action != null) {
                        if (action.contains("IMPAYMENT")) {
                            finshActivity();
                        }
                    } else {
                        // Without an Action extra: a result with a non-empty orderno reloads with
                        // that value, a result with no data reloads with an empty id, and data
                        // without an orderno does nothing.
                        if (data != null) {
                            if (!TextUtils.isEmpty(data.getStringExtra("orderno"))) {
                                presenter.loadData(data.getStringExtra("orderno"));
                            }
                        } else {
                            presenter.loadData("");
                        }

                    }
                }
                break;
        }
    }

    @Override
    public void btnPay(String price, int pridouRoomId, String productPrice, int aidou, int payType) {
        switch (payType) {
            case 3:
                // payType 3 calls zfbPay unless aidou equals selectedPriceIndex, in which case the
                // user is asked to pick a price.
                if (aidou == (selectedPriceIndex)) {
                    ToastUtils.showToast("请选择价格");
                } else {
                    presenter.zfbPay(pridouRoomId);
                }
                break;
            case 1:
                Bundle paybundle = new Bundle();
                paybundle.putString("price", price);
                paybundle.putInt("productId", pridouRoomId);
                // A null or empty productPrice is passed on as an empty string.
                if (TextUtils.isEmpty(productPrice)) {
                    paybundle.putString("productPrice", "");
                } else {
                    paybundle.putString("productPrice", productPrice);
                }
                paybundle.putInt("fee", aidou);
                Navigator.readyGoForResult(this, PayPhoneActivity.class, 10017, paybundle);
                break;
            case 2:
                // WeChat payment needs the WeChat app installed; without it, only a toast appears.
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtils.showToast(R.string.no_wecaht);
                } else {
                    // The order request carries the product id as text and the device's local IP.
                    presenter.getOrderData(String.valueOf(pridouRoomId), AppUtils.getLocalIp(getApplicationContext()));
                    // A new AiDouPayResultListener for this activity is handed to
                    // WXPayEntryActivity after the order is requested.
                    WXPayEntryActivity.setbackExcutor(new AiDouPayResultListener(AiDouActivity.this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_close_dark;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_close_light;
    }

    @Override
    protected void setupWindowAnimations() {
        slideInBottom();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_ai_dou;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }
}
