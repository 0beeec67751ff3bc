package info.bribelor.client.bean.cm;

/**
 * The phone binding form of the China Mobile pay page.
 */
public class CMBindPayEntity {
    private String phone;
    private String vcode;
    /**
     * Name of the form field that carries the verify number.
     */
    private String verifyNumField;
    private String verifyNum;

    public CMBindPayEntity() {
    }

    public String getPhone() {
        return phone;
    }

    public String getVcode() {
        return vcode;
    }

    public String getVerifyNumField() {
        return verifyNumField;
    }

    public String getVerifyNum() {
        return verifyNum;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setVerifyNumField(String verifyNumField) {
        this.verifyNumField = verifyNumField;
    }

    public void setVerifyNum(String verifyNum) {
        this.verifyNum = verifyNum;
    }
}
