/*
 * Single-method callback interface with no arguments and no result.
 */
package info.bribelor.client.util;

public interface SuccessCallback {

    void success();
}
