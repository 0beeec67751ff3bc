/*
 * Holds a token, an int id, an int payLogin value, a result code and a UserInfo, each set and read
 * through plain accessors with no checks.
 */
package info.bribelor.client.personaldata.model;

public class LoginResult {

    private String token;
    private int id;
    private int payLogin;
    private int code;

    private UserInfo userInfo;

    public void setToken(String token) {
        this.token = token;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The accessor pair is named Pay_login while the field is payLogin, so bean-style property
     * lookup sees pay_login rather than payLogin.
     */
    public void setPay_login(int pay_login) {
        this.payLogin = pay_login;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getToken() {
        return token;
    }

    public int getId() {
        return id;
    }

    public int getPay_login() {
        return payLogin;
    }

    public int getCode() {
        return code;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
