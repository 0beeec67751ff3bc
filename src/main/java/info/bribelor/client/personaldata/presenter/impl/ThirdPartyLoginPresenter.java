/*
 * Runs the login screen. An account login posts the phone number and password directly. The QQ,
 * WeChat and Sina flows each first fill openId, nickName and imgUrl, then call
 * Tencent_POST_service with a channel number, and ThirdLoginCallback saves the session. The QQ
 * path needs this order: gotoQqLogin stores the SDK instance, initQqOpenidAndToken loads the token
 * into it, and updateQqUserInfo fetches the profile, which comes back through QqLoginListener and
 * UserInfoHandler. tencent, openId, nickName and accessToken are static, so they are shared by
 * every presenter instance and outlive any single one.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ChannelUtils;
import com.ixlara.corelibrary.utils.AppUtils;
import com.ixlara.corelibrary.utils.ToastUtils;
import com.ixlara.corelibrary.utils.netstatus.NetworkUtils;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.personaldata.view.LoginView;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.PreferenceUtils;
import info.bribelor.client.util.sina.SinaResponseParser;
import info.bribelor.client.widget.MaterialEditText;
import info.bribelor.client.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ThirdPartyLoginPresenter  implements info.bribelor.client.personaldata.presenter.ThirdPartyLoginPresenter {

    /**
     * gotoQqLogin casts this to Activity, so the QQ path needs an Activity context.
     */
    Context context;

     /**
      * The view is package-private so that the listeners and callbacks in this package can drive
      * it.
      */
     LoginView view;

    private IUiListener uiListener;
    /**
     * This is static so ThirdLoginCallback can reach the SDK session after the login post. It
     * stays null until gotoQqLogin runs.
     */
    static Tencent tencent;

    private static String accessToken;
     /**
      * openId and nickName are written by WechatLoginCallback, UserInfoHandler and sina_login, and
      * read by Tencent_POST_service.
      */
     static String openId;
     static String nickName;
    /**
     * This is per-instance, unlike the values above, and each flow sets it before it posts.
     */
    String imgUrl;

    public ThirdPartyLoginPresenter(Context context, LoginView view, IUiListener uiListener) {
        this.context = context;
        this.view = view;
        this.uiListener = uiListener;

    }

    @Override
    public void initView(MaterialEditText et_phone, MaterialEditText et_password) {
        view.showResgistericon();
        et_phone.addTextChangedListener(new LoginPhoneTextWatcher(this, et_phone));
    }


    @Override
    public void initOnclick(Button btn_login, LinearLayout qq_login, LinearLayout weixin_login, TextView forget_pwd_text, TextView agreement) {
        btn_login.setOnClickListener(new ImLoginClickListener(this));

        qq_login.setOnClickListener(new QqLoginClickListener(this));

        weixin_login.setOnClickListener(new WechatLoginClickListener(this));

        forget_pwd_text.setOnClickListener(new LoginForgetPwdClickListener(this));

        agreement.setOnClickListener(new LoginAgreementClickListener(this));
    }


    @Override
    public void gotoImLogin(String account, String passwd) {
        // The account is checked before the password, so only one toast appears even when both are
        // empty.
        if(TextUtils.isEmpty(account)){
            ToastUtils.showToast(R.string.tel_not_null);
        }else if(TextUtils.isEmpty(passwd)){
            ToastUtils.showToast(R.string.password_cannot_null);
        }else {
            view.showTransLoadingDialog();
            Map<String, String> map = new HashMap<>();
            map.put("phone", account);
            map.put("password", passwd);
            map.put("BookId", "");
            map.put("cid", "");
            map.put("cm", PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.CM_PROPERTY));
            // The string "READERLOGIN" is the request tag, and ImLoginCallback handles the reply.
            HttpFactory.getInstance().post("READERLOGIN", ApiUrls.Login_url(), 0, map, ApiUrls.getMapHeaders(null), new ImLoginCallback(this));
        }
    }

    @Override
    public void gotoQqLogin(Tencent tencent) {
        // This writes the static field, so every presenter instance sees the newest SDK instance.
        this.tencent = tencent;
        Logger.e("gotoQqLogin:" + this.tencent.isSessionValid());
        view.showTransLoadingDialog();
        // The SDK's login result goes to the uiListener supplied by the constructor, not to this
        // class.
        this.tencent.login((Activity) context, "all", uiListener);
    }

    @Override
    public void updateQqUserInfo() {//更新用户信息
        // Without a valid session, nickName is reset to "" and no profile request or login post
        // follows.
        if (this.tencent != null && this.tencent.isSessionValid()) {
            IUiListener listener = new QqLoginListener(this);
            UserInfo mInfo = new UserInfo(context, this.tencent.getQQToken());
            mInfo.getUserInfo(listener);

        } else {
            nickName = "";
        }
    }

    @Override
    public void gotoWechatLogin(IWXAPI mApi) {
        if (!mApi.isWXAppInstalled()) {
            ToastUtils.showToast(R.string.no_wecaht);
            return;
        }
        if (NetworkUtils.isNetworkAvailable(context)) {
            view.showError();
        }
        view.showTransLoadingDialog();
        // The callback is registered before the request is sent because the authorization reply
        // arrives through WXEntryActivity, not here.
        WXEntryActivity.setbackExcutor(new WechatLoginCallback(this));
        // The flag stays true until Tencent_POST_service resets it.
        AppConstants.sdkFlag = true;
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mApi.sendReq(req);

    }

    @Override
    public void initQqOpenidAndToken(JSONObject jsonObject) {
        try {
            // getString throws when a key is missing, and the empty catch swallows it. For
            // example, without openid the static fields keep their old values and the SDK is not
            // updated.
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            this.openId = openId;
            this.accessToken = token;
            // The SDK gets the token only when all three values are non-empty; the static fields
            // are assigned even when some are empty.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                tencent.setAccessToken(token, expires);
                tencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * All three third-party flows end here. The number is sent as the channel parameter and also
     * used as the request tag: 3 from UserInfoHandler, 2 from WechatLoginCallback and 8 from
     * sina_login.
     */
    public void Tencent_POST_service(int type) {
        AppConstants.sdkFlag = false;
        view.showTransLoadingDialog();
        String url = ApiUrls.ThirdLoginUrl();
        Map<String, String> map = new HashMap<>();
        String tag_url = url + "";
        map.put("user_identifier", openId);
        map.put("device_identifier", AppUtils.getDeviceToken(context));
        map.put("img_url", imgUrl);
        map.put("promot", ChannelUtils.getChannel(context));
        map.put("channel", String.valueOf(type));
        map.put("BookId", "");
        map.put("cid", "");
        map.put("nick_name", nickName);
        map.put("cm", PreferenceUtils.getInstence().getProperty("1", PreferenceUtils.CM_PROPERTY));
        HttpFactory.getInstance().post(String.valueOf(type), tag_url, 0, map, ApiUrls.getMapHeaders(null), new ThirdLoginCallback(this));
    }


    @Override
    public void sina_login(String token) {
        SinaResponseParser parser = SinaResponseParser.parse(token);
        openId = parser.id;
        imgUrl = parser.avatarUrl;
        nickName = parser.nickName;
        // The Sina path needs no SDK session; the parsed response alone supplies the identity
        // fields.
        Tencent_POST_service(8);
    }

    /**
     * As a field initializer, this Handler is created during construction and binds to that
     * thread's Looper, which is where UserInfoHandler later runs.
     */
    Handler handler = new UserInfoHandler(this);

}
