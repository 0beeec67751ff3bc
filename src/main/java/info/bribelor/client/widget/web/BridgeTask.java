/*
 * A Runnable bound to a NativeBridge; getUrlData starts one per call on a new thread.
 */
package info.bribelor.client.widget.web;

final class BridgeTask implements Runnable {
    final NativeBridge bridge;

    BridgeTask(NativeBridge nativeBridge) {
        bridge = nativeBridge;
    }

    @Override
    public final void run() {

    }
}
