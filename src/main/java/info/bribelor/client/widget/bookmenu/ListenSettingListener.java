/*
 * Callback contract for the auto-read settings: speed or mode changes, leaving auto-read, and
 * closing the panel.
 */
package info.bribelor.client.widget.bookmenu;

public interface ListenSettingListener {
    /**
     * Receives both speeds and the current mode together, so the host never has to combine partial
     * updates.
     */
    void onValueChange(int rollingSpeed, int pageTurnSpeed, int mode);

    void onQuitAuto();

    void onDismiss();
}
