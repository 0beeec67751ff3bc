package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.i;

/**
 * Stand-in for the Weibo SDK (no registry serves it): reads a Weibo user's profile. Weibo is never
 * installed here, so the request reports onWeiboException.
 */
public class UsersAPI {

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    public void show(long uid, i listener) {
        listener.onWeiboException(new WeiboException("Weibo is not installed"));
    }
}
