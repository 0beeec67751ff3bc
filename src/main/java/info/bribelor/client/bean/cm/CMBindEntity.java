package info.bribelor.client.bean.cm;

/**
 * The phone number bound to the China Mobile account.
 */
public class CMBindEntity {
    private String binderPhone;

    public CMBindEntity() {
    }

    public String getBinderPhone() {
        return binderPhone;
    }
}
