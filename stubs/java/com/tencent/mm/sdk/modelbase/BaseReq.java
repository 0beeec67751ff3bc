package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (no registry serves it): a request to WeChat.
 */
public abstract class BaseReq {

    /** The kind of request (pay is 5, as the app's pay screen checks). */
    public abstract int getType();
}
