package info.bribelor.client.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that the push SDK runs in; MainActivity hands its class to PushManager.initialize. The messages
 * themselves reach PushMessageReceiver.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
