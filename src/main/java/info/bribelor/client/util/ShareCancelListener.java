/*
 * Callback that ShareHelper fires, through CancelListenerAdapter, when the share panel is
 * cancelled.
 */
package info.bribelor.client.util;

public interface ShareCancelListener {
    void onCancel();
}
