/*
 * Handles the reply to a user-info request. On success it marks the user as logged in, stores the
 * user through UserSessionHelper and publishes the result as the application's user model. Every
 * failure reports error() to the optional UpdateCallback, and a server error message also clears
 * the local session.
 */
package info.bribelor.client.util;

import android.content.Context;
import android.webkit.CookieManager;

import com.ixlara.corelibrary.http.JsonCallback;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.vo.ErrorVo;

import info.bribelor.client.IMReadApplication;

import org.json.JSONObject;

/**
 * 获取用户信息回调
 */
final class UserInfoCallback implements JsonCallback {
    final Context context;
    final UpdateCallback callback;

    UserInfoCallback(Context context, UpdateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onErrorMsg(int requestCode, ErrorVo errorVo) {
        // Only this failure logs the user out locally: the token and all WebView cookies are
        // cleared before error() is called.
        Logger.i("kai-userInfo-onErrorMsg" + errorVo);
        UserSessionHelper.clearToken(this.context);
        CookieManager.getInstance().removeAllCookie();
        if (this.callback != null) {
            this.callback.error();
        }

    }

    @Override
    public final void onJsonError(int requestCode, Object response) {
        // JSON and network failures leave the stored token and cookies untouched.
        Logger.i("kai-userInfo-onJsonError" + response);
        if (this.callback != null) {
            this.callback.error();
        }

    }

    @Override
    public final void onNetError(int requestCode, String message) {
        Logger.i("kai-userInfo-onNetError" + message);
        if (this.callback != null) {
            this.callback.error();
        }

    }

    @Override
    public final void onSuccess(int requestCode, JSONObject response) {
        Logger.i("kai-userInfo-onSuccess" + response);
        // The login flag is set and userModel replaced before updateOk(), so the callback already
        // sees the new user.
        SharedPreferencesUtil.putBoolean("USER_LOGIN_FLAG", true);
        IMReadApplication.userModel = UserSessionHelper.saveUserDb(this.context, response, false);
        if (this.callback != null) {
            this.callback.updateOk();
        }

    }
}
