/*
 * Receives WXPayEntryActivity's outcome as WECHATPAY_SUCCESS, WECHATPAY_CANCEL or WECHATPAY_ERROR.
 */
package info.bribelor.client.wxapi;

public interface PayCallback {
    public void backData(String result);
}
