package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the Weibo SDK (no registry serves it), under the obfuscated name the app imports:
 * the listener of a Weibo API request (the profile reply as JSON, or why it failed).
 */
public interface i {

    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
