package info.bribelor.client.util;

/**
 * Callback with two outcomes, updateOk and error. Neither outcome carries any data.
 */
public interface UpdateCallback {

    void updateOk();

    void error();
}
