/*
 * Receives the WechatUser that WXEntryActivity produces when a login ends.
 */
package info.bribelor.client.wxapi;

public interface AuthCallback {
    void backData(WechatUser wechatuser);
}
