package com.ixlara.corelibrary.utils.netstatus;

/**
 * Hears NetStateReceiver when the network comes or goes.
 */
public interface NetChangeObserver {
    void onNetConnected();

    void onNetDisConnect();
}
