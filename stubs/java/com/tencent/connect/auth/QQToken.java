package com.tencent.connect.auth;

/**
 * Stand-in for the QQ SDK (no registry serves it): the QQ session that
 * {@code Tencent.getQQToken()} hands to {@code UserInfo}.
 */
public class QQToken {
    public String accessToken;
    public String openId;
    /** When the access token expires, in epoch milliseconds. */
    public long expiresAt;
}
