package info.bribelor.client.personaldata;

import android.os.Bundle;

import com.ixlara.corelibrary.utils.ToastUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.UsersAPI;

/**
 * Outcome of the Weibo sign-in: with a valid token it asks Weibo for the user's profile, which
 * sinaRequestListener passes on to the login; otherwise it says why the sign-in failed.
 */
final class IMreadSinaAuthListener implements WeiboAuthListener {
    final IMreadLoginActivity activity;

    IMreadSinaAuthListener(IMreadLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
        if (token.isSessionValid()) {
            activity.showTransLoadingDialog();
            new UsersAPI(activity, "YOUR_WEIBO_APP_KEY", token).show(Long.parseLong(token.getUid()), activity.sinaRequestListener);
        } else {
            ToastUtils.showToast("登录失败");
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        ToastUtils.showToast(e.getMessage());
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast("取消登录");
    }
}
