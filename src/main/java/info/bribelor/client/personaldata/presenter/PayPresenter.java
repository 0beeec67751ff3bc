/*
 * Payment contract: fetch and submit a WeChat order, load data by a phone argument, and start an
 * Alipay payment with a status id.
 */
package info.bribelor.client.personaldata.presenter;

import info.bribelor.client.base.Startable;
import info.bribelor.client.personaldata.model.WxPayOrder;

public interface PayPresenter extends Startable {
    void getOrderData(String productId, String spbillCreateIp);

    void loadData(String phone);

    void weChatData(WxPayOrder wxOrderData);

    void zfbPay(int statusId);

}
