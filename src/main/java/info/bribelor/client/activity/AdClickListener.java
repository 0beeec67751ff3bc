/*
 * Click handler for the splash advertisement that acts only when the stored APP_VERSION_NAME
 * equals the running app's version name. On a match with a network available, it stops the
 * countdown and leaves the splash screen. On every match, with or without a network, it opens the
 * ad's content through Navigator.
 */
package info.bribelor.client.activity;

import android.view.View;

import com.ixlara.corelibrary.listener.EffectiveClickListener;
import com.ixlara.corelibrary.utils.AppUtils;
import com.ixlara.corelibrary.utils.SharedPreferencesUtil;
import com.ixlara.corelibrary.utils.netstatus.NetworkUtils;

import info.bribelor.client.bean.ContentEntity;
import info.bribelor.client.util.Navigator;

final class AdClickListener extends EffectiveClickListener {

    final SplashActivity activity;
    final ContentEntity entity;

    AdClickListener(SplashActivity activity, ContentEntity entity) {
        super();
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public final void onClickEffective(View view) {
        if (SharedPreferencesUtil.getString("APP_VERSION_NAME", "").equals(AppUtils.getAppVersionName(activity))) {

            if (NetworkUtils.isNetworkAvailable(activity)) {
                activity.cancelCountDown();
                activity.gotoNextPage();
            }
            Navigator.navigatorForContentView(activity, 0, 0, 0, entity, null);
        }
    }

}
