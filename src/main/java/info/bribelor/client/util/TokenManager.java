package info.bribelor.client.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixlara.corelibrary.http.HttpFactory;

import info.bribelor.client.IMReadApplication;

import java.util.HashMap;

/**
 * 用户令牌与用户信息: both answers are the login result, saved as user row 1 by UserInfoCallback.
 * A guest has no token, so there is nothing to ask for.
 */
public class TokenManager {

    /**
     * 获取用户信息 (me); callback hears updateOk, or error (also for a guest).
     */
    public static void userInfo(Context context, UpdateCallback callback) {
        if (TextUtils.isEmpty(IMReadApplication.userModel.getToken())) {
            if (callback != null) {
                callback.error();
            }
            return;
        }
        HttpFactory.getInstance().get("userInfo", ApiUrls.me(), 0, null, ApiUrls.getMapHeaders(null),
                new UserInfoCallback(context, callback));
    }

    /**
     * 刷新令牌 (upToken)
     */
    public static void upToken(Context context) {
        if (TextUtils.isEmpty(IMReadApplication.userModel.getToken())) {
            return;
        }
        HttpFactory.getInstance().post("upToken", ApiUrls.upToken(), 0, new HashMap<String, String>(),
                ApiUrls.getMapHeaders(null), new UserInfoCallback(context, null));
    }
}
