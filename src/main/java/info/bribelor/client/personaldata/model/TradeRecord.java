/*
 * Holds an order number, a trade number, both strings, and an int trade day, each set and read
 * with no checks.
 */
package info.bribelor.client.personaldata.model;

public class TradeRecord {

    private String orderno;
    private String tradeno;
    private int tradeDay;

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    /**
     * Any int is stored as given, including 0 or negatives; nothing here checks its range.
     */
    public void setTrade_day(int trade_day) {
        this.tradeDay = trade_day;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getTradeno() {
        return tradeno;
    }

    public int getTrade_day() {
        return tradeDay;
    }
}
