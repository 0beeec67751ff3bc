package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK (no registry serves it), under the obfuscated name the app imports:
 * receives Weibo's answer to a share.
 */
public interface g {

    void onResponse(c_2 response);
}
