/*
 * Holds eleven string fields of a pay order: appid, body, detail, mch_id, nonce_str, notify_url,
 * out_trade_no, spbill_create_ip, total_fee, trade_type and sign. Each one is set and read through
 * its own accessor pair, with no checks, defaults or conversion; every field is null until its
 * setter runs. Accessor names use underscores while fields are camelCase, so bean-style lookup
 * sees names such as mch_id.
 */
package info.bribelor.client.personaldata.model;

public class WxPayOrder {

    private String appid;
    private String body;
    private String detail;
    private String mchId;
    private String nonceStr;
    private String notifyUrl;
    private String outTradeNo;
    private String spbillCreateIp;
    /**
     * The fee is held as text, not a number; no parsing or range check is done here, so any
     * string, even an empty one, is kept.
     */
    private String totalFee;
    private String tradeType;
    /**
     * The sign is stored exactly as given; nothing in this class computes it from the other fields
     * or checks that it matches them.
     */
    private String sign;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMch_id(String mch_id) {
        this.mchId = mch_id;
    }

    public void setNonce_str(String nonce_str) {
        this.nonceStr = nonce_str;
    }

    public void setNotify_url(String notify_url) {
        this.notifyUrl = notify_url;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.outTradeNo = out_trade_no;
    }

    public void setSpbill_create_ip(String spbill_create_ip) {
        this.spbillCreateIp = spbill_create_ip;
    }

    /**
     * Accepts any string unchanged, so a value with a decimal point or a sign is kept as written.
     */
    public void setTotal_fee(String total_fee) {
        this.totalFee = total_fee;
    }

    public void setTrade_type(String trade_type) {
        this.tradeType = trade_type;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAppid() {
        return appid;
    }

    public String getBody() {
        return body;
    }

    public String getDetail() {
        return detail;
    }

    public String getMch_id() {
        return mchId;
    }

    public String getNonce_str() {
        return nonceStr;
    }

    public String getNotify_url() {
        return notifyUrl;
    }

    public String getOut_trade_no() {
        return outTradeNo;
    }

    public String getSpbill_create_ip() {
        return spbillCreateIp;
    }

    public String getTotal_fee() {
        return totalFee;
    }

    public String getTrade_type() {
        return tradeType;
    }

    public String getSign() {
        return sign;
    }
}
