package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK (no registry serves it): the handle the app talks to WeChat through.
 * Only the members the app calls.
 */
public interface IWXAPI {

    /** Whether the WeChat app is on the device. */
    boolean isWXAppInstalled();

    /** Registers the app id with WeChat; true when WeChat accepted it. */
    boolean registerApp(String appId);

    /** Hands a request (sign-in, share, pay) to WeChat; true when WeChat took it. */
    boolean sendReq(BaseReq req);

    /** Passes an intent that WeChat sent back to the handler; true when it held a WeChat message. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
