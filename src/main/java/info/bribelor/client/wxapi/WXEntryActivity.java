/*
 * Entry point that the WeChat SDK opens with login results; onCreate and onNewIntent hand each
 * intent to the SDK, which calls onReq or onResp. On a successful login with AppConstants.sdkFlag
 * false, the registered AuthCallback gets the current user at once. With the flag true, the
 * authorization code is exchanged for an access token; AccessTokenCallback then calls
 * fetchUserInfo, and UserInfoCallback fills user and delivers it. The static callback is shared by
 * all instances and set through setbackExcutor.
 */
package info.bribelor.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;

import info.bribelor.client.R;
import info.bribelor.client.action.AppConstants;
import info.bribelor.client.util.ApiUrls;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    /**
     * Written by UserInfoCallback, and by onResp on a cancelled login; it can still be null when
     * the non-SDK success path delivers it.
     */
    WechatUser user;
    /**
     * Held between the token reply and the profile request.
     */
    String openId;
    /**
     * Static so a caller can register it before the SDK starts this activity; it stays set until
     * replaced.
     */
    static AuthCallback callback = null;

    final void fetchUserInfo(String access_token) {
        // Needs openId set first, which AccessTokenCallback does just before calling here.
        String url ="https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token +"&openid=" + openId;
        HttpFactory.getInstance().get("wechatUserInfo", url, 0, null,
                ApiUrls.getMapHeaders(null), new UserInfoCallback(this));
    }

    public static void setbackExcutor(AuthCallback excutor) {
        callback = excutor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // The SDK dispatches the launching intent to onReq or onResp on this instance.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before the SDK dispatches it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            case 3:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Logger.i(getResources().getString(R.string.success));
                if(!AppConstants.sdkFlag){
                    if (callback != null) {
                        callback.backData(user);
                    }
                    finish();
                } else{
                    // On this path the response is read as a SendAuth.Resp to obtain its code, and
                    // AccessTokenCallback continues the chain while the activity stays open.
                    String authCodeUrl="https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="+((SendAuth.Resp) resp).code+"&grant_type=authorization_code";
                    HttpFactory.getInstance().get("wechatshare", authCodeUrl, 0, null,
                            ApiUrls.getMapHeaders(null), new AccessTokenCallback(this));
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // A cancel always finishes; with sdkFlag set it also shows a toast and delivers an
                // empty WechatUser, so the caller still gets an answer.
                finish();
                if(callback!=null){
                    finish();
                }
                if(AppConstants.sdkFlag) {
                    Toast.makeText(this, "取消登录", Toast.LENGTH_LONG).show();
                    user = new WechatUser();
                    if (callback != null) {
                        callback.backData(user);
                    }
                    finish();
                }
                break;
            // Any other error code neither finishes the activity nor calls back.
            default:
                break;
        }
    }
}
