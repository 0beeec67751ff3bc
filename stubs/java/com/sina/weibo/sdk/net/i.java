package com.sina.weibo.sdk.net;

/**
 * Stand-in for the Weibo SDK (no registry serves it), under the obfuscated name the app imports:
 * the listener of a Weibo API request. No Weibo request is ever made here, so nothing calls it.
 */
public interface i {
}
