package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (no registry serves it): WeChat's answer to a request.
 */
public abstract class BaseResp {

    /** Result codes the app switches on. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;

    /** The kind of request answered (the same numbers as {@link BaseReq#getType()}). */
    public abstract int getType();
}
