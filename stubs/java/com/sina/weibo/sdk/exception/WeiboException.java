package com.sina.weibo.sdk.exception;

/**
 * Stand-in for the Weibo SDK (no registry serves it): why a Weibo sign-in or request failed.
 */
public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
