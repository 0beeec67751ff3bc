package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK (no registry serves it), under the obfuscated name the app imports:
 * Weibo's answer to a share. Weibo is never installed here, so no answer is ever made.
 */
public class c_2 {

    /** 0 shared, 1 cancelled, 2 failed. */
    public int errCode;
}
