package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the Weibo SDK (no registry serves it): receives the outcome of a Weibo sign-in.
 */
public interface WeiboAuthListener {

    /** @param values the token answer: "uid", "access_token", "expires_in" */
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
