/*
 * Keeps one connectivity receiver on the application context and a shared observer list. Each
 * connectivity broadcast reads the current state through NetworkUtils and calls every observer
 * registered at that moment with the result.
 */
package com.ixlara.corelibrary.utils.netstatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;

/**
 * Watches connectivity changes once registered on the application context, and tells its
 * observers whether the network is now available.
 */
public class NetStateReceiver extends BroadcastReceiver {
    private static NetStateReceiver receiver;
    /**
     * Shared by all callers and guarded by the class lock, which the synchronized static methods
     * also take; an observer added twice gets two calls per broadcast, and one remove takes away
     * only one of them.
     */
    private static final ArrayList<NetChangeObserver> observers = new ArrayList<NetChangeObserver>();

    /**
     * Registers the one receiver; later calls find it registered and do nothing.
     */
    public static synchronized void registerNetworkStateReceiver(Context context) {
        if (receiver == null) {
            receiver = new NetStateReceiver();
            context.getApplicationContext().registerReceiver(receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void registerObserver(NetChangeObserver observer) {
        observers.add(observer);
    }

    public static synchronized void removeRegisterObserver(NetChangeObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean available = NetworkUtils.isNetworkAvailable(context);
        ArrayList<NetChangeObserver> current;
        synchronized (NetStateReceiver.class) {
            // The copy is made under the lock, so observers may register or remove themselves
            // inside a callback without disturbing this loop; the callbacks themselves run outside
            // the lock.
            current = new ArrayList<NetChangeObserver>(observers);
        }
        for (NetChangeObserver observer : current) {
            if (available) {
                observer.onNetConnected();
            } else {
                observer.onNetDisConnect();
            }
        }
    }
}
