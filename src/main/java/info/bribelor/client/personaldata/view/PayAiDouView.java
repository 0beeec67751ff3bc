/*
 * Payment callbacks; AiDouAdapter hands an implementation to each row's view holder. They cover
 * showing content beans with an index, picking a price, starting a payment, and receiving WeChat
 * pay data or a WxPayOrder.
 */
package info.bribelor.client.personaldata.view;

import info.bribelor.client.base.ReaderView;
import info.bribelor.client.personaldata.model.NewAidouModel;
import info.bribelor.client.personaldata.model.WxPayOrder;

import java.util.List;

public interface PayAiDouView extends ReaderView {
    void showDataList(List<NewAidouModel.SuccessBean.ContentBean> list, int index);
    void selectPrice(int position,int index);
    void btnPay(String name,int price,String id,int PayType,int index);
    void returnWeChatPayData(Object wechatPayData);
    void payOrder(WxPayOrder order);
}
