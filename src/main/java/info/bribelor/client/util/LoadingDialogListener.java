/*
 * Callback through which a loading dialog is told to close.
 */
package info.bribelor.client.util;

public interface LoadingDialogListener {
    void dismissLodingDialog();
}
