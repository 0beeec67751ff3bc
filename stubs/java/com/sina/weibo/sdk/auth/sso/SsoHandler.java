package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the Weibo SDK (no registry serves it): signs in through the Weibo app. Weibo is
 * never installed here, so a sign-in reports that through the listener's onWeiboException and no
 * activity result ever belongs to Weibo.
 */
public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(WeiboAuthListener listener) {
        listener.onWeiboException(new WeiboException("Weibo is not installed"));
    }

    /** Reads a Weibo answer out of an activity result; Weibo never answered, so there is none. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
