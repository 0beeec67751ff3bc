package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK (no registry serves it): the app key, redirect URL and scope a Weibo
 * sign-in is made with. Weibo is never installed here, so nothing signs in with it.
 */
public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
