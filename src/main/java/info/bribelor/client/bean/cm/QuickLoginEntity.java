/*
 * Holds the data a quick-login and SMS top-up flow passes around: where to submit the login and
 * where to redirect afterwards, the form field names, the user's credentials, the charge amount
 * and mode, and SMS target numbers and message contents for several carrier groups. It is a plain
 * mutable bean that extends BaseVo. Each field is a private slot with a matching getter and
 * setter. The setters do no validation, so every String field is null and chargeMode is 0 until
 * its setter runs.
 */
package info.bribelor.client.bean.cm;

import com.ixlara.corelibrary.vo.BaseVo;

public class QuickLoginEntity extends BaseVo {
    private String loginSubmitUrl; //登录提交地址
    /**
     * The SMS fields below are independent slots, one set per carrier group; nothing in this class
     * chooses among them, so the code that reads the object decides which target and content
     * apply.
     */
    private String ltSmsto; //短信充值目标端口号（联通）
    private String cmccContent; //短信充值信息内容（移动）
    private String cmccRm; //短信充值接收端口（移动）
    private String noCmccSmsto; //短信充值目标端口号（非移动）
    private String noCmccContent; //短信充值信息内容（非移动）
    private String noCmccRm; //短信充值接收端口（非移动）
    private String smsTo; //短信充值目标端口号（全网）
    private String redirectUrl; //重定向地址
    /**
     * These three hold field names, not values; the username and password values themselves live
     * in userName and userPsd.
     */
    private String rememberField; //记住密码字段名
    private String usernameField; //用户名字段名
    private String passwordField; //用户密码字段名
    /**
     * Primitive int, so a mode that was never set reads as 0 and cannot be told apart from a mode
     * explicitly set to 0.
     */
    private int chargeMode;//充值模式
    private String errorMsg;//错误信息
    /**
     * Like the other String fields, null until setSourceid runs; its format is not checked
     * anywhere here.
     */
    private String sourceid;
    private String userName;//用户名
    private String userPsd;//用户密码
    /**
     * The amount stays a String exactly as set; any arithmetic needs the caller to parse it, and
     * null means it was never set.
     */
    private String price;//充值金额
    private String requestChapterUrl; //阅读地址
    /**
     * Has no label of its own; its getter and setter come last in the class, after the password
     * field's.
     */
    private String dxSmsto;

    public String getRequestChapterUrl() {
        return requestChapterUrl;
    }

    public void setRequestChapterUrl(String requestChapterUrl) {
        this.requestChapterUrl = requestChapterUrl;
    }

    public int getChargeMode() {
        return chargeMode;
    }

    public void setChargeMode(int chargeMode) {
        this.chargeMode = chargeMode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getSourceid() {
        return sourceid;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPsd() {
        return userPsd;
    }

    public void setUserPsd(String userPsd) {
        this.userPsd = userPsd;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLoginSubmitUrl() {
        return loginSubmitUrl;
    }

    public void setLoginSubmitUrl(String loginSubmitUrl) {
        this.loginSubmitUrl = loginSubmitUrl;
    }

    public String getLtSmsto() {
        return ltSmsto;
    }

    public void setLtSmsto(String ltSmsto) {
        this.ltSmsto = ltSmsto;
    }

    public String getCmccContent() {
        return cmccContent;
    }

    public void setCmccContent(String cmccContent) {
        this.cmccContent = cmccContent;
    }

    public String getCmccRm() {
        return cmccRm;
    }

    public void setCmccRm(String cmccRm) {
        this.cmccRm = cmccRm;
    }

    public String getNoCmccSmsto() {
        return noCmccSmsto;
    }

    public void setNoCmccSmsto(String noCmccSmsto) {
        this.noCmccSmsto = noCmccSmsto;
    }

    public String getNoCmccContent() {
        return noCmccContent;
    }

    public void setNoCmccContent(String noCmccContent) {
        this.noCmccContent = noCmccContent;
    }

    public String getNoCmccRm() {
        return noCmccRm;
    }

    public void setNoCmccRm(String noCmccRm) {
        this.noCmccRm = noCmccRm;
    }

    public String getSmsTo() {
        return smsTo;
    }

    public void setSmsTo(String smsTo) {
        this.smsTo = smsTo;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRememberField() {
        return rememberField;
    }

    public void setRememberField(String rememberField) {
        this.rememberField = rememberField;
    }

    public String getUsernameField() {
        return usernameField;
    }

    public void setUsernameField(String usernameField) {
        this.usernameField = usernameField;
    }

    public String getPasswordField() {
        return passwordField;
    }

    public void setPasswordField(String passwordField) {
        this.passwordField = passwordField;
    }

    public String getDxSmsto() {
        return dxSmsto;
    }

    public void setDxSmsto(String dxSmsto) {
        this.dxSmsto = dxSmsto;
    }
}
