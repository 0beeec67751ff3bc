package info.bribelor.client.cmpay.content;

/**
 * The outcome of a China Mobile chapter payment: pageCode is the text of the page the pay
 * request answered with.
 */
public class PayResult {
    private String pageCode;

    public PayResult() {
    }

    public PayResult(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getPageCode() {
        return pageCode;
    }
}
