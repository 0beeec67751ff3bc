package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Weibo SDK (no registry serves it): the handle a share to Weibo goes through.
 * Only the members the app calls.
 */
public interface IWeiboShareAPI {

    /** Whether the Weibo app is on the device. */
    boolean isWeiboAppInstalled();

    /** Registers the app key with Weibo; true when Weibo accepted it. */
    boolean registerApp();

    /** Hands a text and picture share to Weibo; true when Weibo took it. */
    boolean sendRequest(Activity activity, String text, String imageUrl);

    /** Passes an intent that Weibo sent back to the handler; true when it held Weibo's answer. */
    boolean handleWeiboResponse(Intent intent, g handler);
}
