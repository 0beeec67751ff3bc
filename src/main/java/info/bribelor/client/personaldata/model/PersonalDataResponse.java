/*
 * Wraps a SignTaskInfo as its content together with an int code; content stays null until
 * setContent is called.
 */
package info.bribelor.client.personaldata.model;

public class PersonalDataResponse {

    private SignTaskInfo content;
    private int code;

    public void setContent(SignTaskInfo content) {
        this.content = content;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public SignTaskInfo getContent() {
        return content;
    }

    public int getCode() {
        return code;
    }
}
