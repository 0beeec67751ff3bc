/*
 * Holds one entry of UserInfo's configs list: an int config id, a description string and a value
 * string, each with plain accessors.
 */
package info.bribelor.client.personaldata.model;

public final class UserConfig {
    private int configId;
    private String configDesc;
    /**
     * The value is kept as a String whatever it encodes; nothing here parses it or checks it
     * against the id.
     */
    private String configValue;

    public final int getConfig_id() {
        return configId;
    }

    public final void setConfig_id(int config_id) {
        this.configId = config_id;
    }

    public final String getConfig_desc() {
        return configDesc;
    }

    public final void setConfig_desc(String config_desc) {
        this.configDesc = config_desc;
    }

    public final String getConfig_value() {
        return configValue;
    }

    public final void setConfig_value(String config_value) {
        this.configValue = config_value;
    }
}
