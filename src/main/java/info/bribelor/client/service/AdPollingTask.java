/*
 * Runs on AdService's Timer thread. Unless UserSessionHelper.guidingShown is true, it reads the
 * stored ad, builds an intent with the ads push action and issues a GET to the check-push URL,
 * giving both to an AdPollingCallback.
 */
package info.bribelor.client.service;

import android.content.Intent;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;

import info.bribelor.client.action.AppConstants;
import info.bribelor.client.bean.PollingADEntity;
import info.bribelor.client.util.ApiUrls;
import info.bribelor.client.util.UserSessionHelper;

import java.util.TimerTask;

/**
 * Package：
 * info.bribelor.client.service
 */
final class AdPollingTask extends TimerTask {
    /**
     * Kept so the callback can send its broadcast through the running service.
     */
    final AdService service;

    AdPollingTask(final AdService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        boolean isPaused = UserSessionHelper.guidingShown;
        Logger.i("sun----guide_showing" +isPaused);
        if(!isPaused) {
            // Read before the request, so the callback compares the reply against the ad stored at
            // this moment.
            PollingADEntity local = PollingADEntity.getLocal();
            final Intent intent = new Intent(AppConstants.adsPushAction);
            HttpFactory.getInstance().get(null, ApiUrls.getCheckPushUrl(), 0, null,
                    ApiUrls.getMapHeaders(null),
                    new AdPollingCallback(this,local,intent));
        }
    }


}
