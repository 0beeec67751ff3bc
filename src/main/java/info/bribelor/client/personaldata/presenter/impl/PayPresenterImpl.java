/*
 * Runs the top-up screen's network calls, each answered by its own callback. getOrderData fetches
 * a server-prepared WeChat order for a product, and weChatData formats such an order as XML for
 * the WeChat unified-order API. zfbPay runs AlipayOrderRunnable on a new thread. check posts the
 * stored trade number, trade day and order number, and loadData fetches the pay list for an
 * amount.
 */
package info.bribelor.client.personaldata.presenter.impl;

import android.content.Context;
import android.os.Handler;

import info.bribelor.client.personaldata.model.WxPayOrder;
import info.bribelor.client.personaldata.presenter.PayPresenter;
import info.bribelor.client.personaldata.view.PayAiDouView;
import info.bribelor.client.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;

import java.util.HashMap;
import java.util.Map;

public final class PayPresenterImpl implements PayPresenter {
    /**
     * 交易日期
     */
    String tradeDay = "";
    /**
     * 交易号
     */
    String tradeNo = "";
    /**
     * 订单号
     */
    String orderNo = "";
    /**
     * 次数
     */
    int pollCount =0;

    PayAiDouView view;
    Context context;
    /**
     * Holds the AlipayResultHandler built first in the constructor, so it exists before any zfbPay
     * thread is started.
     */
    Handler handler;

    public PayPresenterImpl(Context context,
                            PayAiDouView view) {
        handler =new AlipayResultHandler(this);
        this.context = context;
        this.view = view;
    }

    /**
     * Public but not declared by PayPresenter, so callers need the concrete type. It sends
     * whatever tradeNo, tradeDay and orderNo hold at call time (all start as empty strings), and
     * PayCheckCallback gets the reply.
     */
    public final void check() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("trade_no", tradeNo);
        params.put("trade_day", tradeDay);
        params.put("order_no", orderNo);
        String url = ApiUrls.CHECK_ORDER();
        HttpFactory.getInstance().post(null, url,
                0, params, ApiUrls.getMapHeaders(null),
                new PayCheckCallback(this));
    }

    /**
     * 微信支付订单获取
     */
    @Override
    public final void getOrderData(String productId, String spbillCreateIp) {
        view.showTransLoadingDialog();
        Map<String, String> param = new HashMap<String, String>();
        param.put("productId", productId);
        param.put("spbill_create_ip", spbillCreateIp);
        HttpFactory.getInstance().post(null,
                ApiUrls.PayWeChatUrl(), 0, param,
                ApiUrls.getMapHeaders(null), new PayOrderCallback(this));
    }

    @Override
    public final void loadData(String aidouNum) {
        view.showTransLoadingDialog();
        // Plain GET with no parameter map; the amount is placed in the URL by PayPhoneListUrl.
        HttpFactory.getInstance().get(null,
                ApiUrls.PayPhoneListUrl(aidouNum), 0, null,
                ApiUrls.getMapHeaders(null), new AidouCallback(this));

    }

    @Override
    public final void start() {

    }

    /**
     * 微信支付的时候 创建订单
     */
    @Override
    public final void weChatData(WxPayOrder wxOrderData) {
        view.showTransLoadingDialog();
        // Copies the server-supplied order fields into the XML; the format arguments follow the
        // tag order appid, body, detail, mch_id, nonce_str, notify_url, out_trade_no,
        // spbill_create_ip, total_fee, trade_type, sign. The sign comes with the order, so the
        // values placed here must be the ones it was computed over.
        String noncr_str = wxOrderData.getNonce_str();
        String body = wxOrderData.getBody();
        String outTrade = wxOrderData.getOut_trade_no();
        String total_fee = wxOrderData.getTotal_fee();
        String spabill_ip = wxOrderData.getSpbill_create_ip();
        String nitify_url = wxOrderData.getNotify_url();
        String trade_type = wxOrderData.getTrade_type();
        String SDK_param = String
                .format("<xml>\n   <appid>%s</appid>\n   <body>%s</body>\n   <detail>%s</detail>\n   <mch_id>%s</mch_id>\n   <nonce_str>%s</nonce_str>\n   <notify_url>%s</notify_url>\n   <out_trade_no>%s</out_trade_no>\n   <spbill_create_ip>%s</spbill_create_ip>\n   <total_fee>%s</total_fee>\n   <trade_type>%s</trade_type>\n   <sign>%s</sign>\n</xml>",
                        "YOUR_WECHAT_APP_ID", body, wxOrderData.getDetail(),
                        "YOUR_WECHAT_MCH_ID", noncr_str, nitify_url,
                        outTrade, spabill_ip, total_fee, trade_type,
                        wxOrderData.getSign());
        Logger.i("dev" + SDK_param);
        // Sent with post4Xml because the body is the XML string, not a parameter map;
        // WeChatPayCallback handles the reply.
        HttpFactory.getInstance().post4Xml(null,
                "https://api.mch.weixin.qq.com/pay/unifiedorder", 0, SDK_param,
                ApiUrls.getMapHeaders(null), new WeChatPayCallback(this));
    }

    /**
     * 支付宝支付，创建订单操作
     */
    @Override
    public final void zfbPay(int statusId) {
        new Thread(
                new AlipayOrderRunnable(this,  statusId)).start();
    }
}
