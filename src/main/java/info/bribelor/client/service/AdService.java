/*
 * Polls for ads in the background. The first start command creates a Timer that runs AdPollingTask
 * 10 seconds later and then every 30 minutes. onDestroy cancels the timer. The service allows no
 * binding.
 */
package info.bribelor.client.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.ixlara.corelibrary.BaseApplication;

import java.util.Timer;

/**
 * Package：
 * info.bribelor.client.service
 *
 * 广告服务，提供轮询请求广告位
 */
public class AdService extends Service {
    private Handler handler = new Handler();
    private Context context = BaseApplication.getInstance().getContext();
    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        timer = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later start commands see a non-null timer, so only one schedule runs at a time.
        if (timer == null) {
            timer = new Timer();
            // Times are in milliseconds: 10 000 before the first run, then a period of 1 800 000.
            timer.scheduleAtFixedRate(new AdPollingTask(AdService.this), 10 * 1000, 30 * 60 * 1000);
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
